package interceptor

import app.net.DeviceInfo
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sets the app's User-Agent on every request that does not set its own.
 */
class HeaderInterceptor : Interceptor {

    private val userAgent: String? by lazy { DeviceInfo.getUserAgent() }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val agent = userAgent
        if (agent.isNullOrEmpty() || request.header("User-Agent") != null) {
            return chain.proceed(request)
        }
        return chain.proceed(request.newBuilder().header("User-Agent", agent).build())
    }
}
