/*
 * Relays ScannerPaperCleanResult values and HTTP errors from BaseObserver to a ResultCallback,
 * when one is given.
 */
package app.network.callback

import app.net.BaseObserver
import com.zalnevan.scanner.module.remote.objects.ScannerPaperCleanResult
import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.HttpExceptionType

class PaperCleanCallback(val callback: ResultCallback<ScannerPaperCleanResult>?) : BaseObserver<ScannerPaperCleanResult>() {
    override fun onHttpError(e: BaseHttpException, type: HttpExceptionType) {
        if (callback != null) {
            callback.onFailure(e.errorCode, e.errorMessage)
        }
    }

    /**
     * The result is passed through as received, and none of its fields are checked here before
     * onSuccess is called.
     */
    override fun onNext(result: ScannerPaperCleanResult) {
        if (callback != null) {
            callback.onSuccess(result)
        }
    }
}
