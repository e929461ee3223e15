/*
 * Acts as a facade that forwards login, account and profile operations to AccountManager,
 * WechatLoginManager, SytaRexHelper, LoginManager and AuthManager (app.usercenter3.UserCenter).
 * State queries read the AccountProfile that AccountManager holds, through a getter that re-reads
 * it on each access. Listener registration goes to AuthManager. Methods that open login-only pages
 * first check isLoggedIn and do nothing when the user is logged out.
 */
package app.usercenter2

import android.content.Context
import android.os.Bundle
import app.account3.AccountManager
import app.account3.SytaRexHelper
import app.account3.WechatLoginManager
import app.login.LoginManager
import app.usercenter3.UserCenter as AuthManager
import app.usercenter3.LoginListener
import app.usercenter3.LoginResultCallback
import app.usercenter3.AccountListener
import app.usercenter3.ProfileChangeListener
import app.usercenter3.ProfileListener
import com.zalnevan.uc.phone.JBUserCenterBindPhoneActivity
import com.zalnevan.uc.profile.JBUserCenterProfileActivity
import com.zalnevan.uc.revoke.JBUserCenterRevokeActivity
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.HttpExceptionType
import com.dordenia.common.profile.objects.AccountProfile
import com.dordenia.common.utils.ActivityUtils

object UserCenter {

    /**
     * Both values are forwarded as given, including null.
     */
    fun init(wechatAppId: String?, sytaRexSecret: String? = null) {
        WechatLoginManager.registerAppId(wechatAppId)
        SytaRexHelper.setAuthSecret(sytaRexSecret)
    }

    fun handleWechatResponse(resp: BaseResp?): Boolean {
        return WechatLoginManager.handleResponse(resp)
    }

// 用户本地登录状态信息查询

    fun getToken(): String? {
        // The token handed out is the account id from AccountManager.
        return AccountManager.getAccountId()
    }

    /**
     * A null profile makes every loginType check below return false.
     */
    val accountProfile: AccountProfile?
        get() = AccountManager.getAccountProfile()

    fun isLoggedIn(): Boolean {
        return AccountManager.isLoggedIn()
    }

    fun isSytaRex(): Boolean {
        return accountProfile?.loginType == "onekey"
    }

    fun isWechatLogin(): Boolean {
        return accountProfile?.loginType == "wechat"
    }

    fun isPasswordLogin(): Boolean {
        return accountProfile?.loginType == "passwd"
    }

    fun isSmsLogin(): Boolean {
        return accountProfile?.loginType == "sms"
    }

    fun hasPhone(): Boolean {
        // Returns false when the profile is null or the phone is null or empty.
        return !accountProfile?.phone.isNullOrEmpty()
    }

    fun isAccountVerified(): Boolean {
        val profile = accountProfile
        // Only a bind state of exactly 1 counts as verified; any other value or a missing profile
        // gives false.
        return profile != null && profile.wechatBindState == 1
    }

// 登录 注销 注销账号

    fun login(context: Context?, extra: Bundle? = null, actionCallback: LoginResultCallback? = null) {
        // When already logged in, no login flow starts; any callback is answered immediately with
        // success and the message "当前已登录", and without a callback nothing happens.
        if (!isLoggedIn()) {
            LoginManager.login(context, extra, actionCallback)
        } else {
            if (actionCallback != null) {
                actionCallback.onLoginResult(true, "当前已登录")
            }
        }
    }

    fun logout(showToast: Boolean = true) {
        AccountManager.logout(showToast)
    }

    /**
     * Unbinds the WeChat account.
     */
    fun setRevokeEnabled(showToast: Boolean = true) {
        AccountManager.unbindWechat(showToast)
    }

    /**
     * Binds a WeChat account unless one is bound.
     */
    fun setLogoutEnabled(showToast: Boolean = true) {
        AccountManager.refreshWechatBindState(showToast)
    }

// 添加用户信息回调

    fun setProfileCallback(callback: ProfileListener?) {
        // The callback is passed to a profile fetch rather than stored here.
        AccountManager.fetchAccountProfile(callback)
    }

    fun addAccountListener(callback: AccountListener?) {
        AuthManager.setListener(callback)
    }

    fun addLoginListener(callback: LoginListener?) {
        AuthManager.addLoginListener(callback)
    }

    fun addProfileListener(callback: ProfileChangeListener?) {
        AuthManager.addProfileListener(callback)
    }

    fun removeLoginListener(callback: LoginListener?) {
        AuthManager.removeLoginListener(callback)
    }

    fun removeProfileListener(callback: ProfileChangeListener?) {
        AuthManager.removeProfileListener(callback)
    }

// 移动到当前页面的一些方法

    /**
     * @param context  当前页面的 Context
     * @param showRevoke 是否显示注销
     * @param showLogout 是否显示退出登录
     */
    fun openProfile(context: Context?, showRevoke: Boolean = false, showLogout: Boolean = false) {
        // When logged out this is a silent no-op, with no redirect to login; the two starters
        // below follow the same rule.
        if (isLoggedIn()) {
            JBUserCenterProfileActivity.start(context, showRevoke, showLogout)
        }
    }

    fun startBindPhoneActivity(context: Context?) {
        if (isLoggedIn()) {
            ActivityUtils.startActivity(context, JBUserCenterBindPhoneActivity::class.java)
        }
    }

    fun startRevokeActivity(context: Context?) {
        if (isLoggedIn()) {
            ActivityUtils.startActivity(context, JBUserCenterRevokeActivity::class.java)
        }
    }

    fun reportLoginError(e: BaseHttpException, type: HttpExceptionType) {
        // The exception and its type are forwarded unchanged to AuthManager.onHttpError.
        AuthManager.onHttpError(e, type)
    }

}
