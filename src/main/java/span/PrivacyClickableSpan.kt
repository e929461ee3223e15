package span

import android.text.style.ClickableSpan
import android.view.View
import app.usercenter3.UserCenter

/**
 * A link in the login agreement text: index 0 opens the service agreement, 1 the privacy policy.
 */
class PrivacyClickableSpan(private val index: Int) : ClickableSpan() {

    override fun onClick(widget: View) {
        if (index == 0) {
            UserCenter.startListener()
        } else {
            UserCenter.stopListener()
        }
    }
}
