/*
 * Keeps the request base URL, which uses a default until overridden, along with status and error
 * code constants.
 */
package app.net

/**
 * 接口相关常量
 */
object ApiConfig {

    private const val DEFAULT_BASE_URL = "http://www.service.example"

    private var customBaseUrl: String? = null

    val baseUrl: String
        get() = customBaseUrl ?: DEFAULT_BASE_URL

    /**
     * Call this before DownloadApi or ServiceFactory is first used, because their Retrofit
     * instances read baseUrl only once, when they are initialized.
     */
    fun setBaseUrl(baseUrl: String) {
        customBaseUrl = baseUrl
    }

    const val STATUS_PENDING = 0

    const val STATUS_DOWNLOADING = 1

    const val ERROR_CODE_LOGIN = 1000
    const val ERROR_CODE_TOKEN = 1001
    const val ERROR_CODE_EXPIRED = 1002
    const val ERROR_CODE_UNKNOWN = 9999

}
