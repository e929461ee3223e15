/*
 * Runs the user-center flows end to end under Robolectric against StandInServer: SMS login with a
 * captcha, changing the nickname and logging out, deleting the account, uploading an avatar,
 * WeChat login with binding and changing a phone number, the case without WeChat, and an expired
 * or replaced token. Robolectric records activity starts and does not perform them, so each screen
 * is built by hand from the intent the previous screen started. Results from the verify, picker
 * and crop screens are fed back with receiveResult. Captcha pairs and SMS codes come from the
 * server's /__test hooks, and until polls the main looper because the answers arrive
 * asynchronously. Each test logs out or logs in first and does not assume a fresh login state.
 */
package app.login

import android.Manifest
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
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
import com.zalnevan.uc.phone.JBUserCenterBindPhoneActivity
import com.zalnevan.uc.phone.JBUserCenterChangePhoneActivity
import com.zalnevan.uc.revoke.JBUserCenterRevokeActivity
import com.dordenia.common.http.token.objects.AccountToken
import app.activity.ActivityStackManager
import app.usercenter3.UserCenter as LoginCenter
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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

    /**
     * Runs every task already posted to the paused main looper, so UI work and callbacks finish
     * before the next check.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun until(what: String, check: () -> Boolean) {
        // Polls for up to 8 seconds, draining the main looper between 50 ms sleeps; on a timeout
        // the error names the step and the latest toast, which often carries the reason.
        val end = System.currentTimeMillis() + 8000
        while (System.currentTimeMillis() < end) {
            idle()
            if (check()) return
            Thread.sleep(50)
        }
        throw AssertionError("timed out: $what; toast: ${ShadowToast.getTextOfLatestToast()}")
    }

    /**
     * Server responses wrap their payload in a data object.
     */
    private fun data(json: String) = JSONObject(json).getJSONObject("data")

    /**
     * Opens the home screen directly on the Mine tab, which is passed as an enum extra under
     * extra_tab_type.
     */
    private fun mine() = Robolectric.buildActivity(
        ScannerTabPageActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), ScannerTabPageActivity::class.java)
            .putExtras(android.os.Bundle().apply { putEnum("extra_tab_type", ScannerHomeTabTypes.TAB_TYPE_MINE) })
    ).setup().get().also { idle() }

    /**
     * A short view lookup that fails at once with a NullPointerException when the id is not in the
     * layout.
     */
    private fun <T : View> Activity.v(id: Int): T = findViewById<T>(id)!!

    private fun click(view: View) {
        // Advances the main looper's clock by 600 ms before every click, so consecutive clicks are
        // at least that far apart.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600))
        view.performClick()
        idle()
    }

    /** Hands the verify page's result back with a captcha pair minted by the server. */
    private fun passCaptcha(activity: Activity) {
        // The captcha screen is started for a result, and checking its class makes a wrong flow
        // fail at this point.
        val verify = shadowOf(activity).nextStartedActivityForResult
        assertEquals(JBVerifyActivity::class.java.name, verify.intent.component?.className)
        // The server issues a valid randstr and ticket pair, which is returned as if the user had
        // solved the captcha.
        val pair = data(StandInServer.hook("/__test/captcha", "POST"))
        shadowOf(activity).receiveResult(verify.intent, Activity.RESULT_OK, Intent()
            .putExtra(JBVerifyActivity.EXTRA_RANDOM_STR, pair.getString("randstr"))
            .putExtra(JBVerifyActivity.EXTRA_TICKET_STR, pair.getString("ticket")))
    }

    private fun smsCode(phone: String) = data(StandInServer.hook("/__test/sms?phone=$phone")).getString("sms_code")

    /**
     * Takes the next activity started by the given one from its shadow, so a second call returns
     * the start after it.
     */
    private fun started(from: Activity): Intent = shadowOf(from).nextStartedActivity!!

    /** Logs in from Mine's login row through the login page; returns the Mine page. */
    private fun logIn(phone: String): Activity {
        // Starts logged out, so the Mine row opens the login page and not the profile.
        if (UserCenter.isLoggedIn()) UserCenter.logout(false)
        val home = mine()
        click(home.v(R.id.mine_user_container_view))
        val login = Robolectric.buildActivity(JBUserCenterLoginActivity::class.java, started(home)).setup().get()
        login.v<TextView>(R.id.jbuser_login_phone_edit_text).text = phone
        click(login.v(R.id.jbuser_login_smscode_button_view))
        passCaptcha(login)
        // The SMS button is disabled once a code has been sent, so the wait ends when the send has
        // gone through.
        until("sms sent") { !login.v<View>(R.id.jbuser_login_smscode_button_view).isEnabled }
        login.v<TextView>(R.id.jbuser_login_smscode_edit_text).text = smsCode(phone)
        // Ticks the protocol agreement before the login button is tapped.
        click(login.v(R.id.jbuser_login_protocol_container))
        click(login.v(R.id.jbuser_login_login_button))
        // The login page finishes itself after a successful login, which ends the wait.
        until("logged in") { login.isFinishing }
        return home
    }

    @Test
    fun aNewNumberLogsInWithCaptchaAndSmsCodeAndMineShowsTheUser() {
        // The value is discarded; the read exists only for whatever initialisation accessing
        // StandInServer.url performs before the first request.
        StandInServer.url
        logOut()
        val home = mine()
        // These are the steps of logIn written out, so that each hand-off can be asserted and a
        // wrong code tried before the right one.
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
        // A refused code leaves the login page open for another try.
        assertFalse(login.isFinishing)

        login.findViewById<TextView>(R.id.jbuser_login_smscode_edit_text)!!.text = code
        // Puts 600 ms on the looper's clock between the two taps on the login button.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600))
        login.findViewById<View>(R.id.jbuser_login_login_button)!!.performClick()
        until("logged in") { login.isFinishing }
        assertTrue(UserCenter.isLoggedIn())

        val again = mine()
        // A new account's default name ends with the last four digits of its number: 13800138000
        // gives 8000.
        assertEquals("用户8000", again.findViewById<TextView>(R.id.mine_user_name_view)!!.text.toString())
    }

    @Test
    fun theProfileChangesTheNicknameAndLogsOut() {
        testing.AppLaunch.start()
        val home = logIn("13900139001")
        click(home.v(R.id.mine_user_container_view))
        val profile = Robolectric.buildActivity(JBUserCenterProfileActivity::class.java, started(home)).setup().get()
        val name = profile.v<TextView>(R.id.jbuser_profile_username_text_view)
        // The number 13900139001 gives a default name that ends with 9001.
        assertEquals("用户9001", name.text.toString())

        // Opens the name dialog from the profile row, which is found by its tag modify_name_d,
        // then enters the text and confirms it.
        fun rename(to: String): JBUserCenterModifyNameDialog {
            click(profile.v(R.id.jbuser_profile_username_container))
            val dialog = profile.supportFragmentManager.findFragmentByTag("modify_name_d") as JBUserCenterModifyNameDialog
            dialog.requireDialog().findViewById<TextView>(R.id.jbuser_profile_modify_edit_view)!!.text = to
            click(dialog.requireDialog().findViewById<View>(R.id.jbuser_profile_modify_confirm_view)!!)
            return dialog
        }
        // An empty name is refused with a toast and the dialog stays open, so it is dismissed by
        // hand before the real rename.
        val refused = rename("")
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast())
        assertTrue("the entry stays open for another try", refused.requireDialog().isShowing)
        refused.dismiss()
        rename("扫描达人")
        until("renamed") { ShadowToast.getTextOfLatestToast() == "昵称修改成功" && name.text.toString() == "扫描达人" }
        // The Mine page that was open before the rename also updates, not only a newly built one.
        until("the open home shows the new name") { home.v<TextView>(R.id.mine_user_name_view).text.toString() == "扫描达人" }
        val home2 = mine()
        until("mine shows the new name") { home2.v<TextView>(R.id.mine_user_name_view).text.toString() == "扫描达人" }

        // Logging out goes through the confirmation dialog tagged logout_d; confirming clears the
        // login and closes the profile.
        click(profile.v(R.id.jbuser_profile_logout_container))
        val confirm = profile.supportFragmentManager.findFragmentByTag("logout_d") as DialogFragment
        click(confirm.requireDialog().findViewById<View>(R.id.jbuser_common_dialog_confirm_view)!!)
        until("logged out") { !UserCenter.isLoggedIn() && profile.isFinishing }
        // When logged out, the name view shows the login prompt text in place of a user name.
        assertEquals("登录/注册", mine().v<TextView>(R.id.mine_user_name_view).text.toString())
    }

    @Test
    fun deletingTheAccountAfterItsSmsConfirmationLogsOutAndKillsTheToken() {
        val phone = "13700137002"
        val home = logIn(phone)
        // The token is kept so the test can show below that deleting the account makes the server
        // reject it too, not only the app.
        val token = TokenManager.getToken(UserCenter.accountProfile!!.userId)!!
        click(home.v(R.id.mine_user_container_view))
        val profile = Robolectric.buildActivity(JBUserCenterProfileActivity::class.java, started(home)).setup().get()
        click(profile.v(R.id.jbuser_profile_revoke_container))
        val revoke = Robolectric.buildActivity(JBUserCenterRevokeActivity::class.java, started(profile)).setup().get()
        // Deletion needs a captcha first and then the SMS code, entered in the dialog tagged
        // revoke_confirm_d.
        click(revoke.v(R.id.jbuser_revoke_confirm_button))
        passCaptcha(revoke)
        until("confirmation shown") { revoke.supportFragmentManager.findFragmentByTag("revoke_confirm_d") != null }
        val dialog = (revoke.supportFragmentManager.findFragmentByTag("revoke_confirm_d") as DialogFragment).requireDialog()
        dialog.findViewById<TextView>(R.id.jbuser_revoke_confirm_smscode_edittext)!!.text = smsCode(phone)
        click(dialog.findViewById<View>(R.id.jbuser_revoke_confirm_confirm_view)!!)
        until("revoked") { revoke.isFinishing }
        assertFalse(UserCenter.isLoggedIn())

        // Records which callback fired; null means no answer yet, so until can wait for one.
        var refused: String? = null
        AccountApi.loginWithToken(token, object : HttpCallback<AccountProfile> {
            override fun onSuccess(result: AccountProfile) { refused = "accepted" }
            override fun onFailure(e: BaseHttpException, type: HttpExceptionType) { refused = "refused" }
        })
        until("old token answered") { refused != null }
        assertEquals("refused", refused)
    }

    /** The latest toast's text, also for the centred toasts that carry their own view. */
    private fun toast(): String? = ShadowToast.getTextOfLatestToast()
        ?: ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.toast_tip_center_content_view)?.text?.toString()

    private fun logOut() {
        // Returns only once UserCenter reports the user as logged out.
        if (UserCenter.isLoggedIn()) UserCenter.logout(false)
        until("logged out") { !UserCenter.isLoggedIn() }
    }

    /**
     * Turns a callback call into a direct one by polling until onSuccess has run; a success value
     * of null cannot be told apart from no answer yet, so it ends in a timeout.
     */
    private fun <T> answer(call: (HttpCallback<T>) -> Unit): T {
        var result: T? = null
        call(object : HttpCallback<T> {
            override fun onSuccess(value: T) { result = value }
            override fun onFailure(e: BaseHttpException, type: HttpExceptionType) = throw AssertionError(e.errorMessage)
        })
        until("answer") { result != null }
        return result!!
    }

    @Test
    fun aPickedAvatarIsUploadedShownAndKeptByTheServer() {
        val phone = "13600136003"
        val home = logIn(phone)
        click(home.v(R.id.mine_user_container_view))
        val profile = Robolectric.buildActivity(JBUserCenterProfileActivity::class.java, started(home)).setup().get()
        click(profile.v(R.id.jbuser_profile_avatar_container))
        val dialog = profile.supportFragmentManager.findFragmentByTag("modify_avatar_d") as DialogFragment
        // Storage permissions are granted first so the picker starts without a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        click(dialog.requireDialog().findViewById<View>(R.id.jbuser_profile_pick_picture)!!)
        val pick = shadowOf(profile).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        // A 40 by 40 red PNG is written to the files directory and returned as the picked file's
        // Uri.
        val photo = java.io.File(RuntimeEnvironment.getApplication().filesDir, "me.png")
        Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
            .compress(Bitmap.CompressFormat.PNG, 100, photo.outputStream())
        shadowOf(profile).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        idle()
        val crop = shadowOf(profile).nextStartedActivityForResult
        assertEquals("com.android.camera.action.CROP", crop.intent.action)
        // The crop step is answered with an empty Intent, and the upload still goes ahead.
        shadowOf(profile).receiveResult(crop.intent, Activity.RESULT_OK, Intent())
        until("uploaded") { ShadowToast.getTextOfLatestToast() == "头像修改成功" }
        val url = UserCenter.accountProfile!!.avatarUrl!!
        // The new avatar URL points into the server's /files/ path.
        assertTrue(url, url.startsWith(StandInServer.url + "/files/"))
        val served = java.net.URL(url).openStream().use { android.graphics.BitmapFactory.decodeStream(it) }
        // The centre pixel of the image the server returns is still red, so the upload carried the
        // picked picture.
        assertEquals(Color.RED, served.getPixel(served.width / 2, served.height / 2))

        // Signed in again, the profile comes from the server and keeps the avatar.
        logOut()
        logIn(phone)
        assertEquals(url, UserCenter.accountProfile!!.avatarUrl)
    }

    @Test
    fun aWechatUserBindsAPhoneAndChangesItWithSmsCodes() {
        StandInServer.url
        logOut()
        // What WechatLoginHelper does with the code WeChat hands back.
        val token = answer<AccountToken> { AccountApi.loginByWechat("wx-code-t3", it) }
        // The token from the WeChat code is used to fetch the profile, and both reach
        // LoginCenter.notifyUserLogin.
        LoginCenter.notifyUserLogin(answer { AccountApi.loginWithToken(token, it) }, token)
        val home = mine()
        // An account without a phone number shows the bind-phone text in the Mine phone row.
        assertEquals("绑定手机号", home.v<TextView>(R.id.mine_phone_text).text.toString())

        // Enters a number, requests its SMS code and passes the captcha; the bind and change pages
        // use the same code button id.
        fun enterNumber(page: Activity, edit: Int, phone: String) {
            page.v<TextView>(edit).text = phone
            click(page.v(R.id.jbuser_phone_change_smscode_get_view))
            passCaptcha(page)
            until("sms sent") { !page.v<View>(R.id.jbuser_phone_change_smscode_get_view).isEnabled }
        }
        click(home.v(R.id.mine_phone_container))
        val bind = Robolectric.buildActivity(JBUserCenterBindPhoneActivity::class.java, started(home)).setup().get()
        enterNumber(bind, R.id.jbuser_bind_phone_phone_edit_text, "13500135004")
        bind.v<TextView>(R.id.jbuser_bind_phone_smscode_edit_text).text = smsCode("13500135004")
        click(bind.v(R.id.jbuser_bind_phone_confirm_button))
        until("bound") { bind.isFinishing }
        val home2 = mine()
        assertEquals("已绑定手机号", home2.v<TextView>(R.id.mine_phone_text).text.toString())
        // The number is masked to its first three and last four digits: 13500135004 is shown as
        // 135****5004.
        assertEquals("135****5004", home2.v<TextView>(R.id.mine_phone_extra).text.toString())

        click(home2.v(R.id.mine_phone_container))
        val again = Robolectric.buildActivity(JBUserCenterBindPhoneActivity::class.java, started(home2)).setup()
        assertEquals("135****5004", again.get().v<TextView>(R.id.jbuser_bind_phone_phone_text_view).text.toString())
        // Once a number is bound, the confirm button on the bind page leads to the change page.
        click(again.get().v(R.id.jbuser_bind_phone_confirm_button))
        val change = Robolectric.buildActivity(JBUserCenterChangePhoneActivity::class.java, started(again.get())).setup().get()
        enterNumber(change, R.id.jbuser_change_phone_phone_edit_text, "13500135005")
        // Any code other than the issued one is refused: 000000, or 111111 when the issued code is
        // 000000.
        change.v<TextView>(R.id.jbuser_change_phone_smscode_edit_text).text = "000000".takeIf { it != smsCode("13500135005") } ?: "111111"
        click(change.v(R.id.jbuser_phone_change_confirm_button))
        // Read through toast(), because this refusal may come as a toast that carries its own
        // view.
        until("wrong code refused") { toast() == "短信验证码错误" }
        assertFalse(change.isFinishing)
        change.v<TextView>(R.id.jbuser_change_phone_smscode_edit_text).text = smsCode("13500135005")
        click(change.v(R.id.jbuser_phone_change_confirm_button))
        until("changed") { change.isFinishing && ShadowToast.getTextOfLatestToast() == "手机号修改成功" }
        // After a pause and resume, the bind page shows the new masked number.
        again.pause().resume()
        idle()
        assertEquals("135****5005", again.get().v<TextView>(R.id.jbuser_bind_phone_phone_text_view).text.toString())
        assertEquals("135****5005", mine().v<TextView>(R.id.mine_phone_extra).text.toString())
        // The server's own profile holds the new number, not only the app's state.
        assertEquals("13500135005", answer<AccountProfile> { AccountApi.fetchProfile(UserCenter.accountProfile!!.userId, it) }.phone)
    }

    @Test
    fun withoutWechatInstalledWechatLoginAndBindingDoNothing() {
        testing.AppLaunch.start()
        logOut()
        val home = mine()
        click(home.v(R.id.mine_user_container_view))
        val login = Robolectric.buildActivity(JBUserCenterLoginActivity::class.java, started(home)).setup().get()
        click(login.v(R.id.jbuser_login_protocol_container))
        // Toasts are cleared first, so any toast caused by the WeChat tap would be seen.
        ShadowToast.reset()
        click(login.v(R.id.jbuser_login_type_wechat_view))
        // WeChat refuses the request, and the code leaves the user on the login page.
        assertNull(ShadowToast.getTextOfLatestToast())
        assertFalse(login.isFinishing)
        assertFalse(UserCenter.isLoggedIn())

        val mine = logIn("13300133007")
        // A phone account that has not bound WeChat offers WeChat binding in the same row.
        assertEquals("绑定微信", mine.v<TextView>(R.id.mine_phone_text).text.toString())
        ShadowToast.reset()
        click(mine.v(R.id.mine_phone_container))
        // The bind tap shows nothing, and the row text stays the same on a new Mine page.
        assertNull(ShadowToast.getTextOfLatestToast())
        assertEquals("绑定微信", mine().v<TextView>(R.id.mine_phone_text).text.toString())
    }

    @Test
    fun anExpiredTokenLogsOutAndASignInElsewhereAlsoShowsTheOfflineDialog() {
        val phone = "13200132008"
        // Looks up the offline dialog by its tag offline_dialog on the activity at the top of the
        // stack, cast to FragmentActivity.
        fun offlineDialog(): DialogFragment? =
            (ActivityStackManager.getTopActivity() as androidx.fragment.app.FragmentActivity)
                .supportFragmentManager.findFragmentByTag("offline_dialog") as DialogFragment?

        logIn(phone)
        // After the server expires the token, opening Mine again is followed by a logout.
        StandInServer.hook("/__test/token?phone=$phone&action=expire", "POST")
        mine()
        until("logged out") { !UserCenter.isLoggedIn() }
        // Waits 1.3 s and drains the looper so that a delayed dialog would have appeared; an
        // expired token must not show one.
        Thread.sleep(1300)
        idle()
        assertNull(offlineDialog())
        assertEquals("登录/注册", mine().v<TextView>(R.id.mine_user_name_view).text.toString())

        logIn(phone)
        // Unlike an expiry, a kick logs the user out and shows the offline dialog, whose text must
        // match the string resource.
        StandInServer.hook("/__test/token?phone=$phone&action=kick", "POST")
        mine()
        until("offline dialog") { !UserCenter.isLoggedIn() && offlineDialog() != null }
        val shown = offlineDialog()!!.requireDialog()
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.jbuser_offline_dialog_content_string),
            shown.findViewById<TextView>(R.id.jbuser_common_dialog_content_view)!!.text.toString())
    }
}
