package com.zalnevan.jbui.round

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import app.ui.round.RoundBaseDrawable
import ui.draw.RoundViewBinder

/**
 * EditText drawn on the rounded background that the jbui round attributes describe.
 */
open class JBUIRoundEditText @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    init {
        RoundViewBinder.bind(this, RoundBaseDrawable.fromAttributes(context, attrs, defStyleAttr))
    }
}
