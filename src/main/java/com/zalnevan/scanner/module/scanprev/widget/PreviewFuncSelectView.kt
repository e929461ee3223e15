/*
 * Shows a horizontal list of mode names from setFuncModes and highlights the one equal to the
 * selected mode. A tap on another item selects it and then tells the listener. Every selection
 * change rebinds the whole list, so the old and new items both redraw.
 */
package com.zalnevan.scanner.module.scanprev.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import db.FuncModeHelper
import scanner.binding.ViewFuncSelectBinding

/**
 * The row of function modes under the camera preview; tapping one selects it.
 */
class PreviewFuncSelectView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    fun interface OnFuncSelectedListener {
        fun onFuncSelected(funcMode: Int)
    }

    private val funcModes = ArrayList<Int>()
    /**
     * Starts at 0, so nothing is highlighted until a mode is selected unless 0 is in the list.
     */
    private var selectedMode = 0
    private var listener: OnFuncSelectedListener? = null

    init {
        layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
        adapter = FuncAdapter()
    }

    fun setFuncModes(modes: List<Int>) {
        funcModes.clear()
        funcModes.addAll(modes)
        adapter?.notifyDataSetChanged()
    }

    fun getFuncModes(): List<Int> = funcModes

    fun getSelectedFuncMode(): Int = selectedMode

    /**
     * Selects the mode (if listed) and scrolls to it; the listener is not called.
     */
    fun setSelectedFuncMode(funcMode: Int) {
        selectedMode = funcMode
        // The selection is stored even if the mode is not listed, and then nothing is highlighted
        // and no scroll happens.
        adapter?.notifyDataSetChanged()
        val index = funcModes.indexOf(funcMode)
        if (index >= 0) {
            scrollToPosition(index)
        }
    }

    fun setOnFuncSelectedListener(listener: OnFuncSelectedListener?) {
        this.listener = listener
    }

    private inner class FuncAdapter : Adapter<FuncHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FuncHolder {
            return FuncHolder(ViewFuncSelectBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

        override fun getItemCount(): Int = funcModes.size

        override fun onBindViewHolder(holder: FuncHolder, position: Int) {
            val mode = funcModes[position]
            holder.binding.selectText.text = FuncModeHelper.getFuncModeName(mode)
            holder.binding.selectText.isSelected = mode == selectedMode
            // The selected item gets the selected state and yellow text, and every other item gets
            // white, which also resets a recycled holder.
            holder.binding.selectText.setTextColor(if (mode == selectedMode) Color.YELLOW else Color.WHITE)
            // The listener is set again on each bind to capture this position's mode. Tapping the
            // already selected item does nothing, and the selection is updated before the listener
            // runs.
            holder.binding.root.setOnClickListener {
                if (mode != selectedMode) {
                    setSelectedFuncMode(mode)
                    listener?.onFuncSelected(mode)
                }
            }
        }
    }

    private class FuncHolder(val binding: ViewFuncSelectBinding) : ViewHolder(binding.root)
}
