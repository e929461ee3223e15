/*
 * Holds one shared phone-number auth helper from the gateway auth library and forwards calls to
 * it. initAuthSdk must succeed first, since every other method reaches the helper through a safe
 * call; before that they do nothing and isEnvAvailable returns false. The auth secret kept here is
 * stored apart from the helper, and initAuthSdk does not write it.
 */
package app.account3

import android.content.Context
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.mobile.auth.gatewayauth.TokenResultListener
import app.config.AppConfig
import sytarex.AuthUiConfigurator

object SytaRexHelper {

    private var authHelper: PhoneNumberAuthHelper? = null

    private var authSecret: String? = null

    fun initAuthSdk(context: Context, secret: String?) {
        // Initialises at most once; exceptions are swallowed, and a failure after getInstance
        // still leaves the helper set.
        if (authHelper == null) {
            runCatching {
                authHelper = PhoneNumberAuthHelper.getInstance(context, null)
                authHelper?.reporter?.setLoggerEnable(AppConfig.isDebugMode)
                authHelper?.setAuthSDKInfo(secret)
            }
        }
    }

    fun applyUiConfig(uiConfig: AuthUiConfigurator?) {
        uiConfig?.configureAuthHelper(this.authHelper)
    }

    fun requestLoginToken(context: Context){
        authHelper?.getLoginToken(context, 5000)
    }

    fun isEnvAvailable() : Boolean {
        // Comparing with true turns a missing helper into false.
        return authHelper?.checkEnvAvailable() == true
    }

    fun getAuthSecret() : String? {
        return authSecret
    }

    fun setAuthSecret(secret: String?) {
        this.authSecret = secret
    }

    fun hideLoginLoading() {
        authHelper?.hideLoginLoading()
    }

    fun quitLoginPage() {
        authHelper?.quitLoginPage()
    }

    fun setAuthListener(listener: TokenResultListener?) {
        authHelper?.setAuthListener(listener)
    }

    fun clearAuthListener() {
        setAuthListener(null)
    }
}
