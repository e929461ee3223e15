/*
 * Creates one JBUILoadingView at construction and adds it with wrap-content size, placed according
 * to two styleable attributes that are read once. By default the spinner is centred and
 * sul_margin_top is ignored.
 */
package com.zalnevan.scanner.usual.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import com.zalnevan.jbui.widget.JBUILoadingView
import com.zalnevan.scanner.R

/**
 * Page-level loading indicator: a spinner centred in the view, or held sul_margin_top below its
 * top edge when sul_center_enable is false.
 */
class ScannerUsualLoadingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        val typedArray = context.obtainStyledAttributes(
            attrs, R.styleable.ScannerUsualLoadingView, defStyleAttr, 0
        )
        val centerEnable = typedArray.getBoolean(R.styleable.ScannerUsualLoadingView_sul_center_enable, true)
        val marginTop = typedArray.getDimensionPixelSize(R.styleable.ScannerUsualLoadingView_sul_margin_top, 0)
        typedArray.recycle()

        // With sul_center_enable false and sul_margin_top 24dp, the spinner is horizontally
        // centred, 24dp below the top.
        val params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        if (centerEnable) {
            params.gravity = Gravity.CENTER
        } else {
            params.gravity = Gravity.CENTER_HORIZONTAL or Gravity.TOP
            params.topMargin = marginTop
        }
        addView(JBUILoadingView(context), params)
    }
}
