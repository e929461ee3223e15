package com.zalnevan.jbui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar
import kotlin.math.roundToInt

/**
 * Horizontal progress bar that also takes the progress as a fraction from 0 to 1.
 */
open class JBUIProgressView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.progressBarStyleHorizontal
) : ProgressBar(context, attrs, defStyleAttr) {

    init {
        isIndeterminate = false
    }

    fun setProgress(fraction: Float) {
        progress = (fraction.coerceIn(0f, 1f) * max).roundToInt()
    }
}
