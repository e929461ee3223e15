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
import account.AccountApi
import androidx.fragment.app.DialogFragment
import app.network.HttpCallback
import auth.TokenManager
import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.HttpExceptionType
import com.dordenia.common.profile.objects.AccountProfile
import com.zalnevan.uc.profile.JBUserCenterModifyNameDialog
import com.zalnevan.uc.profile.JBUserCenterProfileActivity
import com.zalnevan.uc.revoke.JBUserCenterRevokeActivity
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

    private fun <T : View> Activity.v(id: Int): T = findViewById<T>(id)!!

    private fun click(view: View) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600))
        view.performClick()
        idle()
    }

    /** Hands the verify page's result back with a captcha pair minted by the server. */
    private fun passCaptcha(activity: Activity) {
        val verify = shadowOf(activity).nextStartedActivityForResult
        assertEquals(JBVerifyActivity::class.java.name, verify.intent.component?.className)
        val pair = data(StandInServer.hook("/__test/captcha", "POST"))
        shadowOf(activity).receiveResult(verify.intent, Activity.RESULT_OK, Intent()
            .putExtra(JBVerifyActivity.EXTRA_RANDOM_STR, pair.getString("randstr"))
            .putExtra(JBVerifyActivity.EXTRA_TICKET_STR, pair.getString("ticket")))
    }

    private fun smsCode(phone: String) = data(StandInServer.hook("/__test/sms?phone=$phone")).getString("sms_code")

    private fun started(from: Activity): Intent = shadowOf(from).nextStartedActivity!!

    /** Logs in from Mine's login row through the login page; returns the Mine page. */
    private fun logIn(phone: String): Activity {
        if (UserCenter.isLoggedIn()) UserCenter.logout(false)
        val home = mine()
        click(home.v(R.id.mine_user_container_view))
        val login = Robolectric.buildActivity(JBUserCenterLoginActivity::class.java, started(home)).setup().get()
        login.v<TextView>(R.id.jbuser_login_phone_edit_text).text = phone
        click(login.v(R.id.jbuser_login_smscode_button_view))
        passCaptcha(login)
        until("sms sent") { !login.v<View>(R.id.jbuser_login_smscode_button_view).isEnabled }
        login.v<TextView>(R.id.jbuser_login_smscode_edit_text).text = smsCode(phone)
        click(login.v(R.id.jbuser_login_protocol_container))
        click(login.v(R.id.jbuser_login_login_button))
        until("logged in") { login.isFinishing }
        return home
    }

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

    @Test
    fun theProfileChangesTheNicknameAndLogsOut() {
        val home = logIn("13900139001")
        click(home.v(R.id.mine_user_container_view))
        val profile = Robolectric.buildActivity(JBUserCenterProfileActivity::class.java, started(home)).setup().get()
        val name = profile.v<TextView>(R.id.jbuser_profile_username_text_view)
        assertEquals("用户9001", name.text.toString())

        fun rename(to: String): JBUserCenterModifyNameDialog {
            click(profile.v(R.id.jbuser_profile_username_container))
            val dialog = profile.supportFragmentManager.findFragmentByTag("modify_name_d") as JBUserCenterModifyNameDialog
            dialog.requireDialog().findViewById<TextView>(R.id.jbuser_profile_modify_edit_view)!!.text = to
            click(dialog.requireDialog().findViewById<View>(R.id.jbuser_profile_modify_confirm_view)!!)
            return dialog
        }
        rename("")
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast())
        rename("扫描达人")
        until("renamed") { ShadowToast.getTextOfLatestToast() == "昵称修改成功" && name.text.toString() == "扫描达人" }
        val home2 = mine()
        until("mine shows the new name") { home2.v<TextView>(R.id.mine_user_name_view).text.toString() == "扫描达人" }

        click(profile.v(R.id.jbuser_profile_logout_container))
        val confirm = profile.supportFragmentManager.findFragmentByTag("logout_d") as DialogFragment
        click(confirm.requireDialog().findViewById<View>(R.id.jbuser_common_dialog_confirm_view)!!)
        until("logged out") { !UserCenter.isLoggedIn() && profile.isFinishing }
        assertEquals("登录/注册", mine().v<TextView>(R.id.mine_user_name_view).text.toString())
    }

    @Test
    fun deletingTheAccountAfterItsSmsConfirmationLogsOutAndKillsTheToken() {
        val phone = "13700137002"
        val home = logIn(phone)
        val token = TokenManager.getToken(UserCenter.accountProfile!!.userId)!!
        click(home.v(R.id.mine_user_container_view))
        val profile = Robolectric.buildActivity(JBUserCenterProfileActivity::class.java, started(home)).setup().get()
        click(profile.v(R.id.jbuser_profile_revoke_container))
        val revoke = Robolectric.buildActivity(JBUserCenterRevokeActivity::class.java, started(profile)).setup().get()
        click(revoke.v(R.id.jbuser_revoke_confirm_button))
        passCaptcha(revoke)
        until("confirmation shown") { revoke.supportFragmentManager.findFragmentByTag("revoke_confirm_d") != null }
        val dialog = (revoke.supportFragmentManager.findFragmentByTag("revoke_confirm_d") as DialogFragment).requireDialog()
        dialog.findViewById<TextView>(R.id.jbuser_revoke_confirm_smscode_edittext)!!.text = smsCode(phone)
        click(dialog.findViewById<View>(R.id.jbuser_revoke_confirm_confirm_view)!!)
        until("revoked") { revoke.isFinishing }
        assertFalse(UserCenter.isLoggedIn())

        var refused: String? = null
        AccountApi.loginWithToken(token, object : HttpCallback<AccountProfile> {
            override fun onSuccess(result: AccountProfile) { refused = "accepted" }
            override fun onFailure(e: BaseHttpException, type: HttpExceptionType) { refused = "refused" }
        })
        until("old token answered") { refused != null }
        assertEquals("refused", refused)
    }
}
