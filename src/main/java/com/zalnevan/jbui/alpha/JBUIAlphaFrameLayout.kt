package com.zalnevan.jbui.alpha

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.widget.ViewAlphaHelper

/**
 * FrameLayout that lowers its alpha while pressed or disabled, as the jbui_alpha_* attributes ask.
 */
open class JBUIAlphaFrameLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    // Nullable: the super constructor may call setEnabled/setPressed before this is assigned.
    private val alphaHelper: ViewAlphaHelper? = ViewAlphaHelper(this).apply {
        readAttributes(context, attrs, defStyleAttr)
    }

    init {
        if (!isEnabled) {
            alphaHelper?.applyEnabled(this, false)
        }
    }

    override fun setPressed(pressed: Boolean) {
        super.setPressed(pressed)
        alphaHelper?.applyPressed(this, pressed)
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        alphaHelper?.applyEnabled(this, enabled)
    }
}
