package appinfo

import app.net.DeviceInfo
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends the app and device information of [DeviceInfo.getDeviceParams] as request headers. A
 * header the request already sets is kept as it is.
 */
class AppInfoInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val headers = request.headers.newBuilder()
        for ((name, value) in DeviceInfo.getDeviceParams()) {
            if (request.header(name) == null) {
                // Brand and model names may hold non-ASCII characters.
                headers.addUnsafeNonAscii(name, value)
            }
        }
        return chain.proceed(request.newBuilder().headers(headers.build()).build())
    }
}
