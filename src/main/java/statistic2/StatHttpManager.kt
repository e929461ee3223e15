/*
 * Sends device registration and event reports to a statistics service, using parameter maps built
 * by StatParams. Registration runs asynchronously: the request is made on the IO scheduler and its
 * result goes to RegisterDeviceCallback on the Android main thread. That callback stores the
 * returned device id in DeviceIdStore and tells an optional InitListener whether registration
 * succeeded. Event reporting is synchronous and blocks the calling thread until the response
 * arrives. It sends the device id stored by an earlier registration, or an empty string if none
 * has been stored yet.
 */
package statistic2

import app.logging.AppLogger
import app.net.BaseObserver
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import app.stat.DeviceIdStore
import app.stat.InitListener
import com.zalnevan.statistic.event.JBStatisticEvent
import com.zalnevan.statistic.http.objects.RegisterDeviceResult
import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.HttpExceptionType
import java.io.IOException

object StatHttpManager {

    fun registerStatDevice(registerCallback: InitListener?) {
        val result = RegisterDeviceCallback(registerCallback)
        val params = StatParams.getCommonParams()
        ApiClient.getService().registerDevice(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result)
    }

    /**
     * Only onNext stores anything; onHttpError reports false and leaves any previously stored
     * device id in place.
     */
    class RegisterDeviceCallback(listener: InitListener?) : BaseObserver<RegisterDeviceResult>() {
        private val listener = listener
        override fun onNext(result: RegisterDeviceResult) {
            AppLogger.logErrorTagged("JBStatHttpManager", "registerStatDevice success: ${result.deviceId}")
            // the result is stored even when nobody listens
            val success = handleRegisterResult(result)
            listener?.onResult(success)
        }

        override fun onHttpError(exception: BaseHttpException, type: HttpExceptionType) {
            AppLogger.logErrorTagged("JBStatHttpManager", "registerStatDevice failure: ${exception.errorCode}, ${exception.errorMessage}")
            listener?.onResult(false)
        }
    }

    private fun handleRegisterResult(result: RegisterDeviceResult?): Boolean {
        // A null result or a null or empty deviceId counts as failure and keeps the previous
        // stored id.
        if (result != null && !result.deviceId.isNullOrEmpty()) {
            DeviceIdStore.setDeviceId(result.deviceId)
            return true
        }
        return false
    }

    @Throws(IOException::class)
    fun reportEvent(event: JBStatisticEvent): Boolean {
        // Events without an id return false without making a network call.
        val eventId = event.eventId ?: return false
        // Integer division turns milliseconds into whole seconds, so 12345678 becomes 12345.
        val time = event.eventTime / 1000
        val params = StatParams.getEventParams(eventId, time, event.extra)
        val response = ApiClient.getService().reportEvent(params).execute()
        AppLogger.logErrorTagged("JBStatHttpManager", "reportStatEvent complete: result=${response.isSuccessful} ${event.eventId}")
        // An IOException from execute propagates to the caller; a successful status with a null
        // body still returns false.
        return response.isSuccessful && response.body() != null
    }
}
