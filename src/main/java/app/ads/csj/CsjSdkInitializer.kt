/*
 * Starts TTAdSdk with a fixed config and exposes its ad manager to the loaders, which report code
 * 2 when the manager is null. init drops any exception thrown by TTAdSdk.init, so the outcome
 * shows only in the callback's log lines. Location and phone-state access follow
 * PrivacyPermissions.
 */
package app.ads.csj

import android.content.Context
import app.config.AppConfig
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdManager
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTCustomController
import com.bytedance.sdk.openadsdk.TTLocation
import com.dordenia.common.utils.AppDeviceUtils
import app.logging.AppLogger
import app.privacy.PrivacyPermissions

object CsjSdkInitializer {

    fun init(context: Context?) {
        if (context == null) {
            return
        }
        // runCatching discards any thrown exception, so a start that throws leaves no log and
        // returns no error to the caller.
        runCatching {
            TTAdSdk.init(context, createConfig(), SdkInitCallback())
        }
    }

    fun getAdManager(): TTAdManager? {
        return TTAdSdk.getAdManager()
    }

    private fun createConfig(): TTAdConfig {
        return TTAdConfig.Builder()
            .appId("YOUR_CSJ_APP_ID")
            .useTextureView(true) //使用TextureView控件播放视频
            .allowShowNotify(true) //是否允许sdk展示通知栏提示
            .customController(customController)
            .directDownloadNetworkType(4, 3) //允许直接下载的网络类型
            .supportMultiProcess(false) //不支持多进程
            .needClearTaskReset()
            .debug(AppConfig.isDebugMode)
            .build()
    }

    /**
     * Set when CsjSdkInitializer is first accessed, so it is ready before init calls createConfig.
     */
    private val customController = CsjCustomController

    private object CsjCustomController : TTCustomController() {

        override fun getTTLocation(): TTLocation? {
            return null
        }

        /**
         * Read on every call, so a change in PrivacyPermissions takes effect the next time the SDK
         * asks.
         */
        override fun isCanUseLocation(): Boolean {
            return PrivacyPermissions.isGranted()
        }

        override fun getDevImei(): String? {
            return AppDeviceUtils.getImei(AppConfig.getAppContext())
        }

        override fun getDevOaid(): String? {
            return AppDeviceUtils.loadOaid()
        }

        override fun isCanUsePhoneState(): Boolean {
            return PrivacyPermissions.isGranted()
        }

    }

    private class SdkInitCallback : TTAdSdk.InitCallback {
        override fun success() {
            AppLogger.logErrorTagged("devlog", "csj init success")
        }

        override fun fail(code: Int, msg: String?) {
            AppLogger.logErrorTagged("devlog", "csj init fail $code, $msg")
        }
    }
}
