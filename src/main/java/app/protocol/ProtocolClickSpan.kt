package app.protocol

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/**
 * A link in an agreement text: code 0 opens the service agreement, 1 the privacy policy. Other
 * codes do nothing.
 */
class ProtocolClickSpan(private val code: Int) : ClickableSpan() {

    override fun onClick(widget: View) {
        when (code) {
            0 -> AgreementLinks.openServiceAgreement()
            1 -> AgreementLinks.openPrivacyAgreement()
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = Color.parseColor("#227CFE")
        ds.isUnderlineText = false
    }
}
