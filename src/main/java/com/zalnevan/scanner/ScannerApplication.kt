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
     * The API base. The setting `scanner.api.base` (a system property) points it elsewhere, such as
     * the stand-in server on this machine; without it the API base stays as ApiConfig gives it.
     */
    override fun getAppId(): String = System.getProperty(KEY_API_BASE) ?: ApiConfig.baseUrl

    override fun initializeMainProcess() {
    }

    override fun initializeOtherProcess() {
    }

    companion object {
        const val KEY_API_BASE = "scanner.api.base"
    }
}
