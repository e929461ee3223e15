/*
 * Sends a form-encoded upgrade check and hands the parsed response or an error message to a
 * callback supplied by the caller. The Retrofit service is built once on first use and then
 * cached. The request runs on the io scheduler, and results arrive on the Android main thread.
 * Anything thrown while building or subscribing is reported through the same callback's onError.
 */
package app.upgrade

import app.net.BaseObserver
import app.net.ServiceFactory
import com.zalnevan.scanner.module.upgrade.objects.AppUpgradeResponse
import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.HttpExceptionType
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

object UpgradeChecker {

    interface UpgradeCallback {
        fun onSuccess(response: AppUpgradeResponse)
        fun onError(errorMsg: String?)
    }

    interface UpgradeApi {
        @FormUrlEncoded
        @POST("https://api.example/api/apk/check-upgrade")
        fun checkUpgrade(@FieldMap params: Map<String, String>): Observable<AppUpgradeResponse>
    }

    @Volatile
    private var apiV2: UpgradeApi? = null

    private fun getApiV2(): UpgradeApi {
        // Double-checked locking: the volatile read skips the lock once the service is set, and
        // the second check inside synchronized stops two threads from both creating it.
        return apiV2 ?: synchronized(this) {
            apiV2 ?: ServiceFactory.createApiService(UpgradeApi::class.java).also { apiV2 = it }
        }
    }

    fun checkUpgrade(listener: UpgradeCallback?) {
        try {
            val observer = UpgradeRequestCallback(listener)
            getApiV2().checkUpgrade(buildParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer)
        } catch (e: Throwable) {
            listener?.onError(e.message)
        }
    }

    private fun buildParams(): Map<String, String> {
        return LinkedHashMap()
    }

    private class UpgradeRequestCallback(
        private val listener: UpgradeCallback?
    ) : BaseObserver<AppUpgradeResponse>() {

        /**
         * BaseObserver routes HTTP failures here; only the error message reaches the callback, and
         * the exception type is dropped.
         */
        override fun onHttpError(e: BaseHttpException, type: HttpExceptionType) {
            listener?.onError(e.errorMessage)
        }

        override fun onNext(t: AppUpgradeResponse) {
            listener?.onSuccess(t)
        }
    }
}
