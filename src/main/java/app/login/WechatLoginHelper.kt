/*
 * Resumes a WeChat login. tryResumeWechatLogin asks WechatLoginManager to request auth with a
 * fixed state string and registers a listener only if that request is accepted. The first code
 * received is exchanged for an AccountToken, and that token for a profile via WechatTokenCallback.
 * Network failures report code 1 with AccountManager's error message.
 */
package app.login

import android.os.Bundle
import account.AccountApi
import app.account3.AccountManager
import app.account3.WechatLoginManager
import app.network.HttpCallback
import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.HttpExceptionType
import com.dordenia.common.http.token.objects.AccountToken

internal class WechatLoginHelper {
    private var extras: Bundle? = null
    internal var callback: LoginCallback? = null

    fun setCallback(callback: LoginCallback?) {
        this.callback = callback
    }

    fun tryResumeWechatLogin(extras: Bundle?): Boolean {
        this.extras = extras
        // The result decides both whether a listener is registered and what the caller gets back.
        val resume = WechatLoginManager.requestAuth("jb_state_wechat_login")
        if (resume) {
            WechatLoginManager.addListener(wechatListener)
        }
        return resume
    }

    private fun loginWithWechatCode(wechatCode: String?, extras: Bundle?) {
        AccountApi.loginByWechat(wechatCode, object : HttpCallback<AccountToken> {
            override fun onSuccess(accountToken: AccountToken) {
                loginWithAccountToken(accountToken, extras)
            }

            override fun onFailure(e: BaseHttpException, type: HttpExceptionType) {
                callback?.onLoginResult(1, AccountManager.getErrorMessage(e, type))
            }
        })
    }

    private fun loginWithAccountToken(token: AccountToken, extras: Bundle?) {
        AccountApi.loginWithToken(token, WechatTokenCallback(token, extras, this))
    }

    /**
     * A single listener instance is kept, so removeListener matches the instance that was added.
     */
    private val wechatListener = object : WechatLoginManager.Listener {
        override fun onWechatCode(wechatCode: String?) {
            // extras is read when the code arrives, so it reflects the last tryResumeWechatLogin
            // call.
            loginWithWechatCode(wechatCode, extras) // 启动微信登录
            // Removing the listener right after starting the login means only the first code is
            // acted on.
            unregisterListener()
        }
    }

    private fun unregisterListener() {
        WechatLoginManager.removeListener(wechatListener)
    }

    /**
     * Removes the listener when no code has arrived; calling it after the listener is already
     * removed just repeats the removal.
     */
    fun release() {
        unregisterListener()
    }
}
