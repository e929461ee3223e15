/*
 * Declares the statistics endpoints as a Retrofit interface and keeps one lazily built instance of
 * it.
 */
package statistic2

import app.net.ServiceFactory
import com.zalnevan.statistic.http.objects.RegisterDeviceResult
import com.zalnevan.statistic.http.objects.StatEventResult
import io.reactivex.Observable
import retrofit2.Call
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * The statistics service on the app's API base: device registration and event reports.
 */
object ApiClient {

    interface StatService {
        /**
         * Both calls send the map as form fields; registration returns an RxJava Observable, while
         * an event report returns a Call the caller runs.
         */
        @FormUrlEncoded
        @POST("/api/stat/device/register")
        fun registerDevice(@FieldMap params: Map<String, String>): Observable<RegisterDeviceResult>

        @FormUrlEncoded
        @POST("/api/stat/event")
        fun reportEvent(@FieldMap params: Map<String, String>): Call<StatEventResult>
    }

    /**
     * Built on the first getService call and reused for every later one.
     */
    private val statService: StatService by lazy { ServiceFactory.createApiService(StatService::class.java) }

    fun getService(): StatService = statService
}
