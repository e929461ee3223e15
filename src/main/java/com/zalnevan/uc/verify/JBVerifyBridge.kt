/*
 * Bridge exposed to WebView JavaScript: the page calls transferCaptchaData with a random string
 * and ticket, which are logged only in debug mode and passed to the listener if one was given.
 */
package com.zalnevan.uc.verify

import android.webkit.JavascriptInterface
import app.config.AppConfig
import app.logging.AppLogger

/**
 * JavaScriptInterface
 */
class JBVerifyBridge(private val mCaptchaListener: CaptchaListener?) {

    interface CaptchaListener {
        fun onCaptchaResult(randomStr: String?, ticket: String?)
    }

    @JavascriptInterface
    fun transferCaptchaData(randomStr: String?, ticket: String?) {
        if (AppConfig.isDebugMode) {
            AppLogger.e("JBVerifyBridge", "transferCaptchaData => randomStr: $randomStr, ticket: $ticket")
        }
        mCaptchaListener?.onCaptchaResult(randomStr, ticket)
    }
}
