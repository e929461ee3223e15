/*
 * Keeps the fixed URLs of the user, privacy and VIP agreements and opens each one in
 * ScannerWebViewActivity with a title from a string resource. The getters return the same
 * constants that the open methods load, so a link shown elsewhere matches the page that is opened.
 */
package app.protocol

import app.config.AppConfig
import app.resource.ResourceUtils
import com.zalnevan.scanner.R
import com.zalnevan.scanner.module.webview.ScannerWebViewActivity

/**
 * 协议链接管理类
 * 统一管理所有协议链接的配置和跳转
 */
object AgreementLinks {

    /**
     * 用户协议链接
     */
    const val USER_AGREEMENT_URL = "https://cdn.scanner-docs.example/scanner/xieyi/user1_2.html"

    /**
     * 隐私协议链接
     */
    const val PRIVACY_URL = "https://cdn.scanner-docs.example/scanner/xieyi/privacy1_2.html"

    /**
     * VIP协议链接
     */
    const val VIP_URL = "https://cdn.scanner-docs.example/scanner/xieyi/vip1_2.html"

    /**
     * 跳转到服务协议页面
     */
    fun openServiceAgreement() {
        // The application context comes from AppConfig, so callers need no Context of their own.
        val context = AppConfig.getAppContext()
        // The page title is a localized string resource read through ResourceUtils.getString2.
        val title = ResourceUtils.getString2(R.string.protocol_service_agreement)
        ScannerWebViewActivity.start(
            context,
            USER_AGREEMENT_URL,
            title
        )
    }

    /**
     * 跳转到VIP协议页面
     */
    fun openMemberAgreement() {
        // The "member" agreement opens VIP_URL.
        val context = AppConfig.getAppContext()
        val title = ResourceUtils.getString2(R.string.protocol_members_agreement)
        ScannerWebViewActivity.start(
            context,
            VIP_URL,
            title
        )
    }

    /**
     * 跳转到隐私协议页面
     */
    fun openPrivacyAgreement() {
        // Same flow as the other two, with the privacy URL and title.
        val context = AppConfig.getAppContext()
        val title = ResourceUtils.getString2(R.string.protocol_privacy_agreement)
        ScannerWebViewActivity.start(
            context,
            PRIVACY_URL,
            title
        )
    }

    /**
     * 获取VIP协议链接
     */
    fun getVipUrl(): String = VIP_URL

    /**
     * 获取隐私协议链接
     */
    fun getPrivacyUrl(): String = PRIVACY_URL

    /**
     * 获取用户协议链接
     */
    fun getServiceUrl(): String = USER_AGREEMENT_URL
}
