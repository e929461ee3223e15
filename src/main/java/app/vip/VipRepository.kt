/*
 * Makes the VIP network calls through one lazily created Retrofit service. Each public method
 * builds its request, runs it on the RxJava io scheduler, delivers on the Android main thread and
 * subscribes the matching observer, which turns the result or error into the caller's
 * ResultCallback. User-info and product calls fall back to a device_no form field when there is no
 * account id, and the records call fails at once without one.
 */
package app.vip

import app.net.ServiceFactory
import app.network.callback.ResultCallback
import app.request.AccountRequest
import com.zalnevan.scanner.module.ucenter.objects.ScannerDeviceIDInfo
import com.zalnevan.scanner.module.ucenter.objects.ScannerUserVIPInfo
import com.zalnevan.scanner.module.ucenter.objects.ScannerVIPProducts
import com.zalnevan.scanner.module.ucenter.objects.ScannerVIPRecords
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Query
import java.util.LinkedHashMap

object VipRepository {

    /**
     * Volatile so a service written by one thread is seen fully built by the others; getService
     * checks it once outside and once inside the lock, so ServiceFactory creates it at most once.
     */
    @Volatile
    private var cachedService: VipService? = null

    private fun getService(): VipService {
        return cachedService ?: synchronized(this) {
            cachedService ?: ServiceFactory.createApiService(VipService::class.java).also {
                cachedService = it
            }
        }
    }

    fun fetchDeviceInfo(callback: ResultCallback<ScannerDeviceIDInfo>?) {
        getService().fetchDeviceInfo()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(DeviceInfoObserver(callback))
    }

    fun fetchUserInfo(
        accountId: String?,
        deviceId : String?,
        callback: ResultCallback<ScannerUserVIPInfo>?
    ) {
        // Becomes the form body; with a non-empty account id the map stays empty, while accountId
        // null and deviceId "abc" give device_no=abc, and if both are missing the map stays empty
        // too.
        val params: MutableMap<String, String> = LinkedHashMap()
        // Without an account id the device number is sent instead
        if (accountId.isNullOrEmpty() && !deviceId.isNullOrEmpty()) {
            params["device_no"] = deviceId
        }
        // Retrofit leaves a null accountId out of the URL, so a device-only request has no
        // accountId query parameter.
        getService().fetchUserInfo(accountId, params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(UserInfoObserver(callback))
    }

    fun fetchVipRecords(accountId: String?, callback: ResultCallback<ScannerVIPRecords>?) {
        // Null or empty ids never reach the network; the callback instead gets code -1 at once on
        // the calling thread, not via the main-thread scheduler.
        if (accountId.isNullOrEmpty()) {
            callback?.onFailure(-1, "account id is null")
            return
        }
        getService().fetchVipRecords(accountId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(VipRecordsObserver(callback))
    }

    fun fetchVipProducts(
        accountId: String?,
        deviceId : String?,
        callback: ResultCallback<ScannerVIPProducts>?
    ) {
        val params: MutableMap<String, String> = LinkedHashMap()
        // Without an account id the device number is sent instead
        if (accountId.isNullOrEmpty() && !deviceId.isNullOrEmpty()) {
            params["device_no"] = deviceId
        }
        getService().fetchVipPlans(accountId, params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(VipProductsObserver(callback))
    }

    private interface VipService {

        @POST("/api/device/info")
        fun fetchDeviceInfo(): Observable<ScannerDeviceIDInfo>

        @AccountRequest
        @FormUrlEncoded
        @POST("/api/user/info")
        fun fetchUserInfo(
            @Query("accountId") accountId: String?,
            @FieldMap fields: Map<String, String>
        ): Observable<ScannerUserVIPInfo>

        @AccountRequest
        @POST("/api/vip/records")
        fun fetchVipRecords(
            @Query("accountId") accountId: String
        ): Observable<ScannerVIPRecords>

        @AccountRequest
        @FormUrlEncoded
        @POST("/api/vip/plans")
        fun fetchVipPlans(
            @Query("accountId") accountId: String?,
            @FieldMap fields: Map<String, String>
        ): Observable<ScannerVIPProducts>
    }
}
