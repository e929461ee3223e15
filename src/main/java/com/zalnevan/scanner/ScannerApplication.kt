package com.zalnevan.scanner

import app.build.BuildConfig
import app.net.ApiConfig
import com.dordenia.common.app.KiiBaseApplication
import com.dordenia.common.utils.AppDeviceUtils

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
    }

    override fun initializeOtherProcess() {
    }
}
