/*
 * Hosts the captcha web page in a WebView and hands its result back to the caller. The page calls
 * a Java object registered under the name JBVerifyBridge. Its callback is moved to the main thread
 * and ends in finishWithCaptcha, which sets RESULT_OK with both strings as extras, or
 * RESULT_CANCELED. Callers read the extras through EXTRA_RANDOM_STR and EXTRA_TICKET_STR.
 */
package com.zalnevan.uc.verify

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.webkit.WebViewClient
import app.net.ApiConfig
import com.dordenia.common.app.KiiBaseActivity
import com.zalnevan.scanner.module.webview.ScannerWebViewActivity
import ui.binding.VerifyActivityBinding

/**
 * 人机验证页面：加载验证码网页，网页通过 JBVerifyBridge 回传 randstr 与 ticket，
 * 以 extra_random_str / extra_ticket_str 返回给调用方
 */
class JBVerifyActivity : KiiBaseActivity<VerifyActivityBinding>() {

    private val mCaptchaListener = object : JBVerifyBridge.CaptchaListener {
        override fun onCaptchaResult(randomStr: String?, ticket: String?) {
            // The bridge calls back on the WebView's own thread.
            runOnUiThread { finishWithCaptcha(randomStr, ticket) }
        }
    }

    override fun createBinding(inflater: LayoutInflater): VerifyActivityBinding {
        return VerifyActivityBinding.inflate(inflater)
    }

    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    override fun initViews() {
        // The captcha page needs JavaScript, and DOM storage as well.
        binding.verifyWebview.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
        }
        // A plain WebViewClient keeps navigation inside this WebView instead of handing links to a
        // browser.
        binding.verifyWebview.webViewClient = WebViewClient()
        // Exposed to the page's JavaScript as the global object named by BRIDGE_NAME.
        binding.verifyWebview.addJavascriptInterface(JBVerifyBridge(mCaptchaListener), BRIDGE_NAME)
        // Trailing slashes on the base are trimmed before the path is added, so a base of "api/"
        // becomes "api/captcha/verify.html" with no double slash. If resolveUrl gives nothing, the
        // page ends at once as cancelled.
        val url = ScannerWebViewActivity.resolveUrl(ApiConfig.baseUrl.trimEnd('/') + CAPTCHA_PATH)
        if (url.isNullOrEmpty()) {
            finishWithCaptcha(null, null)
            return
        }
        binding.verifyWebview.loadUrl(url)
    }

    /**
     * An empty randstr or ticket (the page's cancel) ends the page as cancelled.
     */
    private fun finishWithCaptcha(randomStr: String?, ticket: String?) {
        // Stops a second call, such as a late bridge callback, from setting a result on a page
        // that is already closing.
        if (!isActive()) {
            return
        }
        if (randomStr.isNullOrEmpty() || ticket.isNullOrEmpty()) {
            setResult(Activity.RESULT_CANCELED)
        } else {
            val data = Intent()
            data.putExtra(EXTRA_RANDOM_STR, randomStr)
            data.putExtra(EXTRA_TICKET_STR, ticket)
            setResult(Activity.RESULT_OK, data)
        }
        finish()
    }

    override fun onPreDestroy() {
        // The bridge is taken off and loading stopped before destroy, so the page cannot call back
        // into a torn-down activity.
        binding.verifyWebview.removeJavascriptInterface(BRIDGE_NAME)
        binding.verifyWebview.stopLoading()
        binding.verifyWebview.destroy()
    }

    companion object {
        const val EXTRA_RANDOM_STR = "extra_random_str"
        const val EXTRA_TICKET_STR = "extra_ticket_str"
        private const val BRIDGE_NAME = "JBVerifyBridge"
        private const val CAPTCHA_PATH = "/captcha/verify.html"
    }
}
