package interceptor

import app.account3.AccountManager
import app.auth.AuthRequired
import app.net.DeviceInfo
import auth.TokenManager
import okhttp3.Interceptor
import okhttp3.Response
import retrofit2.Invocation

/**
 * Sets the app's User-Agent on every request that does not set its own, and the signed-in user's
 * token on account calls marked AuthRequired.
 */
class HeaderInterceptor : Interceptor {

    private val userAgent: String? by lazy { DeviceInfo.getUserAgent() }

    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        val auth = if (request.tag(Invocation::class.java)?.method()?.isAnnotationPresent(AuthRequired::class.java) == true)
            TokenManager.createAuthParams(TokenManager.getToken(AccountManager.getAccountId())) else null
        if (auth != null && request.header("Authorization") == null) request = request.newBuilder().header("Authorization", auth).build()
        val agent = userAgent
        if (agent.isNullOrEmpty() || request.header("User-Agent") != null) {
            return chain.proceed(request)
        }
        return chain.proceed(request.newBuilder().header("User-Agent", agent).build())
    }
}
