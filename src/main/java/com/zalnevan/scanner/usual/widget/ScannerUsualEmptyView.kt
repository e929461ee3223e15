/*
 * Builds a vertical LinearLayout at construction and places it in this FrameLayout according to
 * two styleable attributes that are read once. The empty-state layout is then inflated into it.
 * The setters afterwards change the image, the text, the retry button's visibility and its click
 * handler.
 */
package com.zalnevan.scanner.usual.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import com.zalnevan.scanner.R
import listener.DebouncedClickListener
import scanner.binding.DataEmptyViewBinding

/**
 * Page-level empty or failure state: an image, a description and an optional retry button,
 * centred in the view, or held sue_margin_top below its top edge when sue_center_enable is false.
 */
class ScannerUsualEmptyView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val contentView = LinearLayout(context)
    private val binding: DataEmptyViewBinding

    init {
        val typedArray = context.obtainStyledAttributes(
            attrs, R.styleable.ScannerUsualEmptyView, defStyleAttr, 0
        )
        // The defaults are centred and a top margin of 0. The margin is used only when centring is
        // off: with false and 48dp the content sits horizontally centred, 48dp below the top.
        val centerEnable = typedArray.getBoolean(R.styleable.ScannerUsualEmptyView_sue_center_enable, true)
        val marginTop = typedArray.getDimensionPixelSize(R.styleable.ScannerUsualEmptyView_sue_margin_top, 0)
        // The TypedArray is recycled as soon as both values are read, before any view work.
        typedArray.recycle()

        contentView.orientation = LinearLayout.VERTICAL
        contentView.gravity = Gravity.CENTER_HORIZONTAL
        val params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        if (centerEnable) {
            params.gravity = Gravity.CENTER
        } else {
            params.gravity = Gravity.CENTER_HORIZONTAL or Gravity.TOP
            params.topMargin = marginTop
        }
        addView(contentView, params)
        // Inflating with contentView as the parent attaches the layout's views inside it, so they
        // stack vertically and are centred horizontally.
        binding = DataEmptyViewBinding.inflate(LayoutInflater.from(context), contentView)
    }

    fun setEmptyDesc(desc: String?) {
        binding.emptyDataTextView.text = desc
    }

    fun setEmptyImage(@DrawableRes resId: Int) {
        binding.emptyDataImageView.setImageResource(resId)
    }

    fun setEmptyButtonVisible(visible: Boolean) {
        binding.emptyDataRetryButton.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Passing null removes the retry button's click handler.
     */
    fun setRetryButtonListener(listener: DebouncedClickListener?) {
        binding.emptyDataRetryButton.setOnClickListener(listener)
    }
}
