/*
 * Wraps a ResultCallback for ScannerCorrectResult so it can serve as a BaseObserver, routing
 * values to onSuccess and HTTP errors to onFailure.
 */
package app.network.callback

import app.net.BaseObserver
import com.zalnevan.scanner.module.remote.objects.ScannerCorrectResult
import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.HttpExceptionType

class CorrectCallback(val callback: ResultCallback<ScannerCorrectResult>?) : BaseObserver<ScannerCorrectResult>() {
    /**
     * The error type is not consulted, so every kind of HTTP error reaches onFailure the same way.
     */
    override fun onHttpError(e: BaseHttpException, type: HttpExceptionType) {
        if (callback != null) {
            callback.onFailure(e.errorCode, e.errorMessage)
        }
    }

    override fun onNext(result: ScannerCorrectResult) {
        if (callback != null) {
            callback.onSuccess(result)
        }
    }
}
