/*
 * Builds OkHttpClient instances in three profiles that differ in timeouts and interceptor set. The
 * default and short profiles carry the common params, server redirect, app info and header
 * interceptors, while the light profile carries only the first two. Each getter builds a fresh
 * client on every call, and in debug mode a body-level logging interceptor is appended at the end
 * of the chain.
 */
package app.net

import app.config.AppConfig
import appinfo.AppInfoInterceptor
import interceptor.CommonParamsInterceptor
import interceptor.HeaderInterceptor
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

/**
 * OkHttpClient 工厂
 */
object HttpClientFactory {

    // 默认超时时间（秒）
    private const val DEFAULT_TIMEOUT = 30L
    /**
     * LIGHT_TIMEOUT equals the 30-second default, so the light client differs from the default
     * only in its interceptors.
     */
    private const val LIGHT_TIMEOUT = 30L
    private const val RETRY_TIMEOUT = 30L
    /**
     * Connect, read and write all use four seconds, so a stalled call fails much sooner than on
     * the default client.
     */
    private const val SHORT_TIMEOUT = 4L
    private const val SHORT_READ_TIMEOUT = 4L
    private const val SHORT_WRITE_TIMEOUT = 4L

    /**
     * 创建默认配置的 OkHttpClient
     */
    private fun createDefaultClient(): OkHttpClient {
        val builder = OkHttpClient.Builder().apply {
            connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
            readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
            writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
        }
        // Interceptors run in the order added, so the logging interceptor appended last sees the
        // request after the four before it have handled it.
        builder.addInterceptor(createCommonParamsInterceptor())
        builder.addInterceptor(ServerRedirectInterceptor)
        builder.addInterceptor(createAppInfoInterceptor())
        builder.addInterceptor(createHeaderInterceptor())

        if (AppConfig.isDebugMode) {
            builder.addInterceptor(createLoggingInterceptor())
        }

        return builder.build()
    }

    /**
     * 创建短超时时间的 OkHttpClient
     */
    private fun createShortTimeoutClient(): OkHttpClient {
        val builder = OkHttpClient.Builder().apply {
            connectTimeout(SHORT_TIMEOUT, TimeUnit.SECONDS)
            readTimeout(SHORT_READ_TIMEOUT, TimeUnit.SECONDS)
            writeTimeout(SHORT_WRITE_TIMEOUT, TimeUnit.SECONDS)
        }
        builder.addInterceptor(createCommonParamsInterceptor())
        builder.addInterceptor(ServerRedirectInterceptor)
        builder.addInterceptor(createAppInfoInterceptor())
        builder.addInterceptor(createHeaderInterceptor())

        if (AppConfig.isDebugMode) {
            builder.addInterceptor(createLoggingInterceptor())
        }

        return builder.build()
    }

    /**
     * 创建轻量级配置的 OkHttpClient
     */
    private fun createLightClient(): OkHttpClient {
        val builder = OkHttpClient.Builder().apply {
            connectTimeout(LIGHT_TIMEOUT, TimeUnit.SECONDS)
            readTimeout(LIGHT_TIMEOUT, TimeUnit.SECONDS)
            writeTimeout(LIGHT_TIMEOUT, TimeUnit.SECONDS)
        }
        builder.addInterceptor(createCommonParamsInterceptor())
        builder.addInterceptor(ServerRedirectInterceptor)

        if (AppConfig.isDebugMode) {
            builder.addInterceptor(createLoggingInterceptor())
        }

        return builder.build()
    }

    /**
     * 获取默认 OkHttpClient
     */
    fun getDefaultClient(): OkHttpClient = createDefaultClient()

    /**
     * 获取短超时时间OkHttpClient
     */
    fun getShortTimeoutClient(): OkHttpClient = createShortTimeoutClient()

    /**
     * 获取轻量级 OkHttpClient
     */
    fun getLightClient(): OkHttpClient = createLightClient()

    private fun createAppInfoInterceptor(): Interceptor = AppInfoInterceptor()

    private fun createHeaderInterceptor(): Interceptor = HeaderInterceptor()

    private fun createCommonParamsInterceptor(): Interceptor = CommonParamsInterceptor()

    /**
     * 日志拦截器
     */
    private fun createLoggingInterceptor(): Interceptor {
        val interceptor = HttpLoggingInterceptor()
        // BODY logs full request and response payloads, and the callers in this object add this
        // interceptor only in debug mode.
        val level = if (AppConfig.isDebugMode) {
            // Log information about the request URL, common headers, and the body of the message.
            HttpLoggingInterceptor.Level.BODY
        } else {
            HttpLoggingInterceptor.Level.NONE
        }
        interceptor.level = level
        return interceptor
    }
}
