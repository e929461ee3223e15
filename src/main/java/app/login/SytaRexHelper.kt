/*
 * Runs a one-key login flow. When a context and a non-empty auth secret are present, it
 * initialises the SDK helper and registers a token listener. If the environment check passes, it
 * shows a loading toast, applies the UI config, wires UI events and requests a token. A successful
 * token leads to two chained API calls; the second is handled by TokenLoginCallback, which reads
 * this object's extras and callback. Outcomes reach LoginCallback as numeric codes with messages:
 * 0 success, 1 profile login failure, 2 user cancel, 3 token failure.
 */
package app.login

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.mobile.auth.gatewayauth.TokenResultListener
import com.mobile.auth.gatewayauth.model.TokenRet
import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.HttpExceptionType
import com.dordenia.common.http.token.objects.AccountToken
import com.dordenia.common.utils.ToastUtils
import com.dordenia.common.widget.LoadingToast
import account.AccountApi
import app.account3.SytaRexHelper as OneKeyAuthHelper
import app.network.HttpCallback
import sytarex.AuthUiConfigurator
import sytarex.UIListener

internal class SytaRexHelper {
    private var uiConfig: AuthUiConfigurator? = null
    /**
     * Mirrors the agreement checkbox through onCheckedChanged. It is reset to false each time the
     * auth page is requested, so the wechat option is refused until the user ticks the box again.
     */
    private var agreementChecked = false
    private var loadingDialog: LoadingToast? = null
    /**
     * Both fields are internal so TokenLoginCallback can read them after the profile request
     * returns. extras is overwritten on every startSytaRex call, even when one-key login is not
     * used.
     */
    internal var extras: Bundle? = null
    internal var callback: LoginCallback? = null

    fun setCallback(callback: LoginCallback?) {
        this.callback = callback
    }

    /**
     * Returns true only when the context is non-null, the secret is non-empty and isEnvAvailable()
     * is true; false means no token request was made.
     */
    fun startSytaRex(context: Context?, extras: Bundle?, uiConfig: AuthUiConfigurator): Boolean {
        this.extras = extras
        var useOneKey = false
        val authSk = OneKeyAuthHelper.getAuthSecret()
        if (context != null && !authSk.isNullOrEmpty()) {
            // 1. 初始化 sdk
            val oneKeyHelper = OneKeyAuthHelper
            oneKeyHelper.initAuthSdk(context, authSk)
            // 2. 注入一键登录获取 外部进行登录回调处理
            oneKeyHelper.setAuthListener(object : TokenResultListener {
                override fun onTokenSuccess(payload: String?) {
                    dismissLoading()
                    // runCatching swallows parse errors, so an empty or malformed payload leaves
                    // ret null and no login starts; the loading toast is still dismissed.
                    var ret: TokenRet? = null
                    runCatching {
                        if (!payload.isNullOrEmpty()) {
                            ret = TokenRet.fromJson(payload)
                        }
                    }
                    // Only the code string "600000" starts the network login. The listener is
                    // cleared afterwards, so later token events from the same session are not
                    // handled again.
                    if (ret?.code == "600000") {
                        loginWithToken(ret!!.token)
                        oneKeyHelper.clearAuthListener()
                    }
                }

                override fun onTokenFailed(payload: String?) {
                    dismissLoading()
                    val oneKeyHelper = OneKeyAuthHelper
                    // The SDK loading is hidden and the listener cleared before reporting, so one
                    // failure yields a single callback.
                    oneKeyHelper.hideLoginLoading()
                    oneKeyHelper.clearAuthListener()
                    var ret: TokenRet? = null
                    runCatching {
                        if (!payload.isNullOrEmpty()) {
                            ret = TokenRet.fromJson(payload)
                        }
                    }
                    // 其中 700000 为用户取消
                    if (ret?.code == "700000") {
                        callback?.onLoginResult(2, "用户取消一键登录")
                    } else {
                        callback?.onLoginResult(3, "登录失败，请稍后重试")
                    }
                }
            })
            // The token listener is already registered at this point, even when the environment
            // check fails and false is returned.
            if (oneKeyHelper.isEnvAvailable()) {
                useOneKey = true
                agreementChecked = false
                // uiConfig must be stored before setUiCallbacks(), which reads this field rather
                // than the parameter.
                this.uiConfig = uiConfig
                showLoading(context)
                // 加载 UI 主界面
                oneKeyHelper.applyUiConfig(uiConfig)
                // 向 UI 界面注入外部登录事件（即 "使用其他方式登录" 点击事件告知外部）
                setUiCallbacks()
                // 4. 加载一键登录授权页面
                oneKeyHelper.requestLoginToken(context)
            }
        }
        return useOneKey
    }

    private fun showLoading(context: Context?) {
        // Any previous toast is dismissed first, so at most one is referenced. A new toast is only
        // shown for a FragmentActivity; otherwise loadingDialog stays null.
        dismissLoading()
        if (context != null && context is FragmentActivity) {
            loadingDialog = ToastUtils.showLoadingToast(context, "请稍后...")
        }
    }

    private fun dismissLoading() {
        loadingDialog?.dismissAllowingStateLoss()
        loadingDialog = null
    }

    private fun setUiCallbacks() {
        // Copying to a local lets the mutable property be smart-cast to non-null.
        val uiConfig = uiConfig
        if (uiConfig != null) {
            uiConfig.setListener(object : UIListener {
                override fun onLoginType(type: String) {
                    // Only the "wechat" type is blocked while the agreement is unticked; any other
                    // type proceeds immediately.
                    if (type == "wechat" && !agreementChecked) {
                        ToastUtils.showShortToast("请同意服务条款")
                        return
                    }
                    dismissLoading()
                    val oneKeyHelper = OneKeyAuthHelper
                    oneKeyHelper.hideLoginLoading()
                    oneKeyHelper.clearAuthListener()
                    // A null callback counts as false. The login page is only quit when the
                    // callback returns true, although the token listener has already been cleared
                    // in both cases.
                    val intercept = callback?.onLoginTypeSelected(type) ?: false
                    if (intercept) {
                        // 退出一键登录
                        oneKeyHelper.quitLoginPage()
                    }
                }

                // Closing the page performs the same teardown as a cancel and reports code 2, the
                // same result as SDK code 700000.
                override fun onClose() {
                    dismissLoading()
                    val oneKeyHelper = OneKeyAuthHelper
                    oneKeyHelper.hideLoginLoading()
                    oneKeyHelper.clearAuthListener()
                    // 退出一键登录
                    oneKeyHelper.quitLoginPage()
                    callback?.onLoginResult(2, "用户取消一键登录")
                }

                override fun onCheckedChanged(checked: Boolean) {
                    agreementChecked = checked
                }
            })
        }
    }

    private fun loginWithToken(token: String?) {
        // 5. 使用获得的 token 登录
        AccountApi.loginWithOneKeyToken(token, object : HttpCallback<AccountToken> {
            override fun onSuccess(accountToken: AccountToken) {
                loginWithAccountToken(accountToken)
            }

            // On this failure the SDK loading is hidden and a toast is shown; no LoginCallback
            // result is sent from here.
            override fun onFailure(e: BaseHttpException, type: HttpExceptionType) {
                OneKeyAuthHelper.hideLoginLoading()
                ToastUtils.showShortToast("一键登录失败，请使用其它方式登录")
            }
        })
    }

    /**
     * Exchanges the AccountToken for a profile; TokenLoginCallback keeps the token and this helper
     * to finish the login.
     */
    private fun loginWithAccountToken(token: AccountToken) {
        AccountApi.loginWithToken(token, TokenLoginCallback(token, this))
    }
}
