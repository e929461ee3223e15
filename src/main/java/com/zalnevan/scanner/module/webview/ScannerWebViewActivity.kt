/*
 * Loads one web page into a WebView, after resolveUrl may send it to a server named by a system
 * property, and lays loading, error and progress views over it. PageClient and ProgressClient
 * report page events back into this activity. The flag mLoadFailed is set by showError and cleared
 * by showLoading, and onPageDone reads it to decide whether the error view stays up. The back
 * button, close and the error view's tap lead to goBackOrFinish, finish and reload, and all three
 * read the same stored URL.
 */
package com.zalnevan.scanner.module.webview

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.dordenia.common.app.KiiBaseActivity
import com.dordenia.common.utils.AppUtils
import app.net.ServerRedirectInterceptor
import listener.DebouncedClickListener
import scanner.binding.WebviewActivityBinding

/**
 * Shows one web page: title bar with back, close and refresh, a progress bar, and a loading and an
 * error view over the page.
 */
class ScannerWebViewActivity : KiiBaseActivity<WebviewActivityBinding>() {

    /**
     * The URL as the caller passed it; it is resolved again on every load and reload rather than
     * stored resolved.
     */
    private var mUrl: String? = null
    private var mTitle: String? = null
    /**
     * onPageFinished can also arrive after a failed load, and without this flag onPageDone would
     * hide the error view that showError has just shown.
     */
    private var mLoadFailed = false

    override fun isStatusBarLight(): Boolean {
        return true
    }

    override fun getStatusBarView(): View {
        return binding.webviewStatusBar
    }

    override fun createBinding(inflater: LayoutInflater): WebviewActivityBinding {
        return WebviewActivityBinding.inflate(inflater)
    }

    override fun onParseIntent(bundle: Bundle?) {
        mUrl = bundle?.getString(EXTRA_URL)
        mTitle = bundle?.getString(EXTRA_TITLE)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun initViews() {
        binding.webviewTitleView.text = mTitle
        binding.webviewTitleBack.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                goBackOrFinish()
            }
        })
        // Hidden at first; onPageDone shows it once the WebView has history, when the back arrow
        // no longer leaves the page.
        binding.webviewCloseContainer.visibility = View.GONE
        binding.webviewCloseView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                finish()
            }
        })
        binding.webviewTitleRefresh.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                reload()
            }
        })
        binding.webviewDataEmpty.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                reload()
            }
        })

        // Matches the 0 to 100 range that onProgressChanged reports.
        binding.webviewProgressBar.max = 100
        binding.webviewWebview.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            useWideViewPort = true
            loadWithOverviewMode = true
        }
        binding.webviewWebview.webViewClient = PageClient()
        binding.webviewWebview.webChromeClient = ProgressClient()

        // With no URL, no client callback ever fires, so the error view stays. Its tap calls
        // reload, which also returns early on such a URL.
        val url = resolveUrl(mUrl)
        if (url.isNullOrEmpty()) {
            showError()
            return
        }
        showLoading()
        binding.webviewWebview.loadUrl(url)
    }

    /**
     * System back walks the WebView's history first and leaves the activity only when there is
     * none, the same as the title bar's back arrow.
     */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (binding.webviewWebview.canGoBack()) {
            binding.webviewWebview.goBack()
        } else {
            @Suppress("DEPRECATION")
            super.onBackPressed()
        }
    }

    override fun onPreDestroy() {
        binding.webviewWebview.stopLoading()
        binding.webviewWebview.destroy()
    }

    private fun goBackOrFinish() {
        if (binding.webviewWebview.canGoBack()) {
            binding.webviewWebview.goBack()
        } else {
            finish()
        }
    }

    /**
     * With no current URL in the WebView, the page is loaded from the resolved URL again.
     * Otherwise reload() repeats the page now shown, which after following links need not be mUrl.
     */
    private fun reload() {
        val url = resolveUrl(mUrl)
        if (url.isNullOrEmpty()) return
        showLoading()
        if (binding.webviewWebview.url.isNullOrEmpty()) {
            binding.webviewWebview.loadUrl(url)
        } else {
            binding.webviewWebview.reload()
        }
    }

    private fun showLoading() {
        mLoadFailed = false
        binding.webviewDataEmpty.visibility = View.GONE
        binding.webviewDataLoading.visibility = View.VISIBLE
        binding.webviewProgressBar.visibility = View.VISIBLE
        binding.webviewProgressBar.progress = 0
    }

    private fun showError() {
        mLoadFailed = true
        binding.webviewDataLoading.visibility = View.GONE
        binding.webviewProgressBar.visibility = View.GONE
        binding.webviewDataEmpty.visibility = View.VISIBLE
    }

    /**
     * Called from onPageFinished: it clears the loading spinner and the progress bar, and it hides
     * the error view only when no main-frame error was recorded.
     */
    private fun onPageDone(view: WebView?) {
        if (!isActive()) return
        binding.webviewDataLoading.visibility = View.GONE
        binding.webviewProgressBar.visibility = View.GONE
        if (!mLoadFailed) {
            binding.webviewDataEmpty.visibility = View.GONE
        }
        // After following one link canGoBack() is true and the close button shows; on the first
        // page it stays hidden.
        binding.webviewCloseContainer.visibility =
            if (view?.canGoBack() == true) View.VISIBLE else View.GONE
    }

    private inner class PageClient : WebViewClient() {
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            if (isActive()) {
                binding.webviewProgressBar.visibility = View.VISIBLE
            }
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            onPageDone(view)
        }

        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            super.onReceivedError(view, request, error)
            // Only a failed page counts; a failed image or script inside it does not.
            if (request?.isForMainFrame == true && isActive()) {
                showError()
            }
        }
    }

    private inner class ProgressClient : WebChromeClient() {
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            if (!isActive()) return
            binding.webviewProgressBar.progress = newProgress
            // The bar is hidden as soon as progress reaches 100, which may happen before
            // onPageFinished.
            if (newProgress >= 100) {
                binding.webviewProgressBar.visibility = View.GONE
            }
        }

        override fun onReceivedTitle(view: WebView?, title: String?) {
            super.onReceivedTitle(view, title)
            // A title given by the caller stays; otherwise the page's own title is shown.
            if (mTitle.isNullOrEmpty() && isActive()) {
                binding.webviewTitleView.text = title
            }
        }
    }

    companion object {
        private const val EXTRA_URL = "extra_web_url"
        private const val EXTRA_TITLE = "extra_web_title"

        /**
         * With the setting `scanner.server` (the server every request goes to, such as the stand-in
         * server), an http(s) page is loaded from that server with the same path and query.
         */
        @JvmStatic
        fun resolveUrl(url: String?): String? {
            // A null or empty URL comes back as it was. Without the property, and for any scheme
            // other than http or https, the URL is also returned unchanged.
            if (url.isNullOrEmpty()) return url
            val base = System.getProperty(ServerRedirectInterceptor.KEY_SERVER)
            if (base.isNullOrEmpty()) return url
            val uri = Uri.parse(url)
            if (uri.scheme != "http" && uri.scheme != "https") return url
            val path = uri.encodedPath.orEmpty()
            val query = uri.encodedQuery?.let { "?$it" }.orEmpty()
            val fragment = uri.encodedFragment?.let { "#$it" }.orEmpty()
            // The base loses a trailing slash, then the page's encoded path, ?query and #fragment
            // are appended. The page's own scheme, host and port are dropped, so a base of B/ and
            // a page path of /x?q=1 give B/x?q=1.
            return base.trimEnd('/') + path + query + fragment
        }

        @JvmStatic
        @JvmOverloads
        fun start(context: Context?, url: String?, title: String? = null) {
            // A null context or an empty URL does nothing. A null title lets the page's own title
            // fill the title bar.
            if (context == null || url.isNullOrEmpty()) return
            val intent = Intent(context, ScannerWebViewActivity::class.java)
            intent.putExtra(EXTRA_URL, url)
            intent.putExtra(EXTRA_TITLE, title)
            AppUtils.startActivity(context, intent)
        }

        /**
         * Only forwards to start.
         */
        @JvmStatic
        @JvmOverloads
        fun startWebView(context: Context?, url: String?, title: String? = null) {
            start(context, url, title)
        }
    }
}
