package app.net

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory as RxCallAdapterFactory
import converter.CommonConverterFactory
import converter.DefaultConverterFactory
import converter.DelegatingConverterFactory
import json.JsonHelper
import jsonconverter.JsonConverterFactory
import retrofit2.Retrofit

/**
 * Retrofit Service 工厂
 */
object ServiceFactory {

    // 常规接口使用的 Retrofit
    private val apiRetrofit: Retrofit = Retrofit.Builder()
        .baseUrl(ApiConfig.baseUrl)
        .client(HttpClientFactory.getDefaultClient())
        .addConverterFactory(CommonConverterFactory())
        .addConverterFactory(DefaultConverterFactory())
        .addConverterFactory(DelegatingConverterFactory(JsonConverterFactory.create(JsonHelper.gson)))
        .addCallAdapterFactory(RxCallAdapterFactory.create())
        .build()

    // 短超时接口使用的 Retrofit
    private val shortRetrofit: Retrofit = Retrofit.Builder()
        .baseUrl(ApiConfig.baseUrl)
        .client(HttpClientFactory.getShortTimeoutClient())
        .addConverterFactory(CommonConverterFactory())
        .addConverterFactory(DefaultConverterFactory())
        .addConverterFactory(DelegatingConverterFactory(JsonConverterFactory.create(JsonHelper.gson)))
        .addCallAdapterFactory(RxCallAdapterFactory.create())
        .build()

    // 轻量接口使用的 Retrofit
    private val lightRetrofit: Retrofit = Retrofit.Builder()
        .baseUrl(ApiConfig.baseUrl)
        .client(HttpClientFactory.getLightClient())
        .addConverterFactory(CommonConverterFactory())
        .addConverterFactory(DefaultConverterFactory())
        .addConverterFactory(JsonConverterFactory.create(JsonHelper.gson))
        .addCallAdapterFactory(RxCallAdapterFactory.create())
        .build()

    /**
     * 获取常规接口 Service
     */
    fun <T> createApiService(clazz: Class<out T>): T = apiRetrofit.create(clazz)

    /**
     * 获取轻量接口 Service
     */
    fun <T> createLightService(clazz: Class<out T>): T = lightRetrofit.create(clazz)

    /**
     * 获取短超时接口 Service
     */
    fun <T> createShortService(clazz: Class<out T>): T = shortRetrofit.create(clazz)

}
