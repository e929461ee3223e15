package com.zalnevan.scanner

import app.build.BuildConfig
import app.net.ApiConfig
import com.dordenia.common.app.KiiBaseApplication
import com.dordenia.common.utils.AppDeviceUtils
import com.zalnevan.scanner.home.helper.ScannerCacheDeleteHelper
import org.opencv.android.OpenCVLoader
import sdk.init.SdkManager

/**
 * The app's Application: fills the hooks of KiiBaseApplication.
 */
class ScannerApplication : KiiBaseApplication() {

    override fun isDebugMode(): Boolean = BuildConfig.DEBUG

    override fun getStatisticsParams(): Map<String, String> =
        mapOf("channel" to AppDeviceUtils.getChannel(this))

    /**
     * The API base. The setting `scanner.server` points every request elsewhere (see
     * ServerRedirectInterceptor).
     */
    override fun getAppId(): String = ApiConfig.baseUrl

    override fun initializeMainProcess() {
        // The SDKs start here only once the user has agreed to the privacy protocol.
        SdkManager.init()
        ScannerCacheDeleteHelper.checkInvalidDocumentAndClear()
        // OpenCV's native library, which corner detection and the perspective crop call into.
        OpenCVLoader.initLocal()
    }

    override fun initializeOtherProcess() {
    }
}
