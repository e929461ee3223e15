/*
 * Keeps one flag for single or multi page and mirrors it as the selected state of the two halves.
 * Taps go through changeMulti with notify on, and setMulti goes through it with notify off, so the
 * listener only hears taps.
 */
package com.zalnevan.scanner.module.scanprev.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import scanner.binding.PreviewMultiTableBinding

/**
 * The single page / multi page switch of the camera preview (left: single, right: multi).
 */
class PreviewMultiTableView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    fun interface OnMultiChangedListener {
        fun onMultiChanged(multi: Boolean)
    }

    private val binding = PreviewMultiTableBinding.inflate(LayoutInflater.from(context), this)

    var isMulti: Boolean = false
        private set

    private var listener: OnMultiChangedListener? = null

    init {
        binding.leftView.setOnClickListener { changeMulti(false, true) }
        binding.rightView.setOnClickListener { changeMulti(true, true) }
        // Marks the single side selected at start, since isMulti begins false.
        refresh()
    }

    fun setOnMultiChangedListener(listener: OnMultiChangedListener?) {
        this.listener = listener
    }

    fun setMulti(multi: Boolean) = changeMulti(multi, false)

    private fun changeMulti(multi: Boolean, notify: Boolean) {
        // Measured before the write, so a tap on the side already chosen refreshes the halves but
        // does not call the listener.
        val changed = isMulti != multi
        isMulti = multi
        refresh()
        if (changed && notify) {
            listener?.onMultiChanged(multi)
        }
    }

    private fun refresh() {
        binding.leftView.isSelected = !isMulti
        binding.rightView.isSelected = isMulti
    }
}
