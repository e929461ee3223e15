package app.net

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends every request to the server that the setting `scanner.server` (a system property) names,
 * such as the stand-in server on this machine, keeping path and query. Without the setting each
 * request goes to its own host.
 */
object ServerRedirectInterceptor : Interceptor {

    const val KEY_SERVER = "scanner.server"

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val server = System.getProperty(KEY_SERVER)?.toHttpUrlOrNull() ?: return chain.proceed(request)
        val url = request.url.newBuilder().scheme(server.scheme).host(server.host).port(server.port).build()
        return chain.proceed(request.newBuilder().url(url).build())
    }
}
