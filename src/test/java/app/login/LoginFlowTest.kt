package app.login

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.usercenter2.UserCenter
import com.zalnevan.scanner.R
import com.zalnevan.scanner.home.ScannerTabPageActivity
import com.zalnevan.scanner.home.tablet.ScannerHomeTabTypes
import com.zalnevan.uc.login.JBUserCenterLoginActivity
import com.zalnevan.uc.verify.JBVerifyActivity
import ext.putEnum
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import testing.StandInServer

@RunWith(RobolectricTestRunner::class)
class LoginFlowTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun until(what: String, check: () -> Boolean) {
        val end = System.currentTimeMillis() + 8000
        while (System.currentTimeMillis() < end) {
            idle()
            if (check()) return
            Thread.sleep(50)
        }
        throw AssertionError("timed out: $what; toast: ${ShadowToast.getTextOfLatestToast()}")
    }

    private fun data(json: String) = JSONObject(json).getJSONObject("data")

    private fun mine() = Robolectric.buildActivity(
        ScannerTabPageActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), ScannerTabPageActivity::class.java)
            .putExtras(android.os.Bundle().apply { putEnum("extra_tab_type", ScannerHomeTabTypes.TAB_TYPE_MINE) })
    ).setup().get().also { idle() }

    @Test
    fun aNewNumberLogsInWithCaptchaAndSmsCodeAndMineShowsTheUser() {
        StandInServer.url
        val home = mine()
        home.findViewById<View>(R.id.mine_user_container_view)!!.performClick()
        idle()
        val started = shadowOf(home).nextStartedActivity
        assertEquals(JBUserCenterLoginActivity::class.java.name, started.component?.className)

        val login = Robolectric.buildActivity(JBUserCenterLoginActivity::class.java, started).setup().get()
        val phone = "13800138000"
        login.findViewById<TextView>(R.id.jbuser_login_phone_edit_text)!!.text = phone
        login.findViewById<View>(R.id.jbuser_login_smscode_button_view)!!.performClick()
        idle()
        val verify = shadowOf(login).nextStartedActivityForResult
        assertEquals(JBVerifyActivity::class.java.name, verify.intent.component?.className)
        val pair = data(StandInServer.hook("/__test/captcha", "POST"))
        shadowOf(login).receiveResult(verify.intent, Activity.RESULT_OK, Intent()
            .putExtra(JBVerifyActivity.EXTRA_RANDOM_STR, pair.getString("randstr"))
            .putExtra(JBVerifyActivity.EXTRA_TICKET_STR, pair.getString("ticket")))
        until("sms sent") { !login.findViewById<View>(R.id.jbuser_login_smscode_button_view)!!.isEnabled }
        val code = data(StandInServer.hook("/__test/sms?phone=$phone")).getString("sms_code")

        // A wrong code is refused with the server's message.
        login.findViewById<TextView>(R.id.jbuser_login_smscode_edit_text)!!.text = if (code == "000000") "111111" else "000000"
        login.findViewById<View>(R.id.jbuser_login_protocol_container)!!.performClick()
        login.findViewById<View>(R.id.jbuser_login_login_button)!!.performClick()
        until("refused") { ShadowToast.getTextOfLatestToast() == "短信验证码错误" }
        assertFalse(login.isFinishing)

        login.findViewById<TextView>(R.id.jbuser_login_smscode_edit_text)!!.text = code
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600))
        login.findViewById<View>(R.id.jbuser_login_login_button)!!.performClick()
        until("logged in") { login.isFinishing }
        assertTrue(UserCenter.isLoggedIn())

        val again = mine()
        assertEquals("用户8000", again.findViewById<TextView>(R.id.mine_user_name_view)!!.text.toString())
    }
}
