package com.zalnevan.jbui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * Row that holds a pager's page indicator.
 */
open class JBUIPagerIndicator @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr)
