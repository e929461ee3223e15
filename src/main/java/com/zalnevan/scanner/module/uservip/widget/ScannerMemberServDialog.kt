/*
 * Shows the membership service agreement in a bottom-anchored, screen-wide dialog: a title built
 * from the app name and a WebView that loads the agreement page. Both buttons dismiss the dialog
 * first and then report the choice through the optional callback. Callers should set the callback
 * and agreement type before the view is initialized, because the type is read only once, when the
 * title is chosen.
 */
package com.zalnevan.scanner.module.uservip.widget

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebViewClient
import app.protocol.AgreementLinks
import com.zalnevan.scanner.module.webview.ScannerWebViewActivity
import app.resource.ResourceUtils
import app.storage.FileUtils
import listener.DebouncedClickListener
import com.zalnevan.scanner.R
import com.dordenia.common.app.KiiBaseDialog
import com.dordenia.common.utils.ScreenUtils
import scanner.binding.MemberServDialogBinding

class ScannerMemberServDialog : KiiBaseDialog<MemberServDialogBinding>() {

    /**
     * Each button tap calls at most one of these, after the dialog has been dismissed.
     */
    interface MemberDialogCallback {

        fun onDisagree()
        
        fun onAgree()
    }

    private var mCallback : MemberDialogCallback? = null
    /**
     * When true, the title also names the auto-renewal agreement; it is read only in
     * onInitializeView, so later changes do not update a shown title.
     */
    private var mAgreementType : Boolean = false

    fun setCallback(callback: MemberDialogCallback?) {
        mCallback = callback
    }

    fun setAgreementType(agreementType: Boolean) {
        mAgreementType = agreementType
    }

    @SuppressLint("SetTextI18n", "SetJavaScriptEnabled")
    override fun onInitializeView(bundle: Bundle?) {
        // Closing counts as disagreement: the dialog is dismissed, then onDisagree runs if a
        // callback is set; with none set the tap only closes it.
        binding.memberServCloseView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                dismissAllowingStateLoss()
                mCallback?.onDisagree()
            }
        })
        // Confirming dismisses first and then reports agreement; without a callback the tap just
        // closes the dialog.
        binding.memberServButtonView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                dismissAllowingStateLoss()
                mCallback?.onAgree()
            }
        })
        // 服务协议名称
        val unit = ResourceUtils.getString2(R.string.app_name)
        // For an app name X, true gives "X会员服务协议与自动续费协议" and false gives "X会员服务协议".
        if (mAgreementType) {
            binding.memberServTitleView.text = "${unit}会员服务协议与自动续费协议"
        } else {
            binding.memberServTitleView.text = "${unit}会员服务协议"
        }
        // 设置WebView
        val webView = binding.memberServWebView
        // All settings sit in one try, so a throw from any of them skips the settings after it but
        // is swallowed, and the agreement URL is still loaded afterwards; that load asserts the
        // resolved URL is non-null.
        try {
            webView.settings.apply {
                // JavaScript
                javaScriptEnabled = true
                // File access is off in all three forms while JavaScript stays on.
                allowFileAccess = false
                allowFileAccessFromFileURLs = false
                allowUniversalAccessFromFileURLs = false
                // 显示放大按钮
                displayZoomControls = false
                // 支持放大、缩小
                setSupportZoom(true)
                // Built-in zoom with the zoom buttons hidden leaves pinch zoom as the only zoom
                // control.
                builtInZoomControls = true
                // 自适应屏幕大小
                loadWithOverviewMode = true
                // Dom存储
                domStorageEnabled = true
                // 数据库
                databaseEnabled = true
                // 广泛视窗
                useWideViewPort = true
                // 缓存
                setAppCacheEnabled(true)
                // The path is null when FileUtils returns no cache directory.
                setAppCachePath(getWebViewCachePath(webView.context))
                // Mixed Content
                mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            }
            // Setting a plain WebViewClient keeps link navigation inside this WebView instead of
            // handing it to another app.
            webView.setWebViewClient(WebViewClient())
            webView.setWebChromeClient(WebChromeClient())
        } catch (t: Throwable) {
            // WebView 配置失败时忽略，仍继续加载
        }
        // 加载协议
        binding.memberServWebView.loadUrl(ScannerWebViewActivity.resolveUrl(AgreementLinks.getVipUrl())!!)
    }
    
    override fun inflateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): MemberServDialogBinding {
        return MemberServDialogBinding.inflate(inflater, parent, attachToParent)
    }

    /**
     * Returns the absolute path of FileUtils' cache directory, or null if there is none.
     */
    private fun getWebViewCachePath(context: Context): String? {
        return FileUtils.getCacheDir(context)?.absolutePath
    }

    // 弹窗样式
    override fun getDialogStyle(): Int {
        return R.style.Theme_ScannerBottomDialog
    }

    // 弹窗宽度
    override fun getDialogWidth(): Int {
        // Full screen width, together with the bottom gravity below, makes the dialog span the
        // bottom edge.
        return ScreenUtils.getScreenWidth()
    }

    // 窗口动画
    override fun getWindowAnimation(): Int {
        return R.style.ScannerBottomAnimation
    }

    // 窗口重力
    override fun getWindowGravity(): Int {
        return Gravity.BOTTOM
    }
}
