/*
 * Declares a Retrofit form-post endpoint for advertising placement data and lazily builds one
 * shared implementation through getService().
 */
package app.advertise2

import app.net.ServiceFactory
import com.zalnevan.scanner.advertise.config.objects.AdvertiseResult
import io.reactivex.Observable
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface AdvertiseService {

    /**
     * The absolute URL replaces whatever base URL the factory sets, and each map entry is sent as
     * one form field.
     */
    @FormUrlEncoded
    @POST("http://ads.app.example/api/ads-location-policies")
    fun fetchAdvertise(@FieldMap params: Map<String, String>): Observable<AdvertiseResult>

    // 单例
    companion object ServiceHolder {

        // Volatile, together with the second null check inside the lock, lets racing threads build
        // only one instance and see it fully built.
        @Volatile
        private var service: AdvertiseService? = null

        fun getService(): AdvertiseService {
            if (service == null) {
                synchronized(this) {
                    if (service == null) {
                        service = ServiceFactory.createApiService(
                            AdvertiseService::class.java
                        )
                    }
                }
            }
            return service!!
        }
    }
}
