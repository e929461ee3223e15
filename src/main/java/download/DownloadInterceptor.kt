package download

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Wraps each response body in a ProgressResponseBody, which counts the bytes read.
 */
class DownloadInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        val body = response.body ?: return response
        return response.newBuilder()
            .body(ProgressResponseBody(body))
            .build()
    }
}
