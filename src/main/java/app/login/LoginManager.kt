/*
 * Runs one login flow at a time. login stores the caller's callback and extras, then tries the
 * external helper with a custom auth UI, and opens the user-center login activity if that start
 * returns false. Both helpers report to the shared loginListener, which either opens the login
 * page, routes a selected type through tryLoginByType, or ends the flow through finishLogin.
 * finishLogin delivers the result and then clears the callback and extras, and a new login call
 * overwrites any earlier flow's state.
 */
package app.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.config.AppConfig
import sytarex.CustomViewAuthUi
import app.usercenter3.LoginResultCallback
import com.zalnevan.uc.login.JBUserCenterLoginActivity
import com.dordenia.common.utils.AppUtils

/**
 * 用户中心登录管理：
 *  优先尝试一键登录，一键登录不可用时拉起用户中心登录页面
 */
object LoginManager {

    /**
     * Set by login and cleared by finishLogin, so a second result for the same flow reaches no
     * one.
     */
    private var callback: LoginResultCallback? = null
    private var extras: Bundle? = null
    /**
     * Shared by both helpers, so either one's outcome goes through the same routing.
     */
    private val loginListener = object : LoginCallback {
        override fun onLoginResult(resultCode: Int, resultMsg: String?) {
            // 结果码为 3 时拉起用户中心登录页面，其余结果结束登录流程（0 表示登录成功）
            if (resultCode == 3) {
                // The listener holds no Context, so the app context is used; extras still holds
                // the Bundle stored by login.
                startLoginActivity(AppConfig.getAppContext(), extras)
                return
            }
            // For example, resultCode 0 gives success true with resultMsg; any other code except 3
            // gives false.
            finishLogin(resultCode == 0, resultMsg)
        }

        override fun onLoginTypeSelected(wechatSmsAutoLogin: String?): Boolean {
            return LoginManager.tryLoginByType(wechatSmsAutoLogin)
        }
    }
    private val wechatLogin = WechatLoginHelper().apply { setCallback(loginListener) }
    private val externalLogin = SytaRexHelper().apply { setCallback(loginListener) }

    /**
     * 按登录类型尝试拉起登录
     */
    private fun tryLoginByType(loginType: String?): Boolean {
        // Returns whether the type was handled: "sms" always gives true after opening the page,
        // and null or any other string gives false.
        return when(loginType) {
            "wechat" -> {
                wechatLogin.tryResumeWechatLogin(extras)
            }
            "sms" -> {
                startLoginActivity(AppConfig.getAppContext(), extras)
                true
            }
            else -> {
                false
            }
        }
    }

    /**
     * 启动用户中心登录页面
     */
    private fun startLoginActivity(context: Context?, extra: Bundle?) {
        // A null context falls back to the app context, so callers may pass null.
        val ctx = context ?: AppConfig.getAppContext()
        val intent = Intent(ctx, JBUserCenterLoginActivity::class.java)
        extra?.let { intent.putExtras(it) }
        AppUtils.startActivity(ctx, intent)
    }

    /**
     * 结束当前的登录流程
     */
    fun finishLogin(success: Boolean, msg: String? = null) {
        // The default text is used only when msg is null, chosen by success.
        callback?.onLoginResult(success, msg ?: if (success) "登录成功" else "用户取消")
        callback = null
        extras = null
    }

    fun login(context: Context?, extra: Bundle?, actionCallback: LoginResultCallback?) {
        LoginManager.callback = actionCallback
        LoginManager.extras = extra
        // The fallback runs only when startSytaRex returns false; otherwise the outcome arrives
        // later through loginListener.
        val isSuc = externalLogin.startSytaRex(context, extra, CustomViewAuthUi())
        if (!isSuc) {
            startLoginActivity(context, extra)
        }
    }
}
