package interceptor

import app.config.AppConfig
import app.stat.DeviceIdStore
import com.dordenia.common.utils.AppDeviceUtils
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the device identifiers every request carries (cid, oaid, device_id) to the query string.
 * An empty value, or a name the request already has, is left out.
 */
class CommonParamsInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val url = request.url.newBuilder()
        for ((name, value) in commonParams()) {
            if (!value.isNullOrEmpty() && request.url.queryParameter(name) == null) {
                url.addQueryParameter(name, value)
            }
        }
        return chain.proceed(request.newBuilder().url(url.build()).build())
    }

    private fun commonParams(): Map<String, String?> = linkedMapOf(
        "cid" to AppDeviceUtils.getAid(AppConfig.appContext),
        "oaid" to DeviceIdStore.getOaid(),
        "device_id" to DeviceIdStore.getDeviceId(),
    )
}
