/*
 * Connects BaseObserver events for ScannerRecognizedWineResult to an optional ResultCallback,
 * mapping onNext to onSuccess and onHttpError to onFailure.
 */
package app.network.callback

import app.net.BaseObserver
import com.zalnevan.scanner.module.remote.objects.ScannerRecognizedWineResult
import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.HttpExceptionType

class RecognizedWineCallback(val callback: ResultCallback<ScannerRecognizedWineResult>?) : BaseObserver<ScannerRecognizedWineResult>() {

    /**
     * Errors reach the callback only through this override, and no other error path is handled in
     * this class.
     */
    override fun onHttpError(e: BaseHttpException, type: HttpExceptionType) {
        if (callback != null) {
            callback.onFailure(e.errorCode, e.errorMessage)
        }
    }

    override fun onNext(result: ScannerRecognizedWineResult) {
        if (callback != null) {
            callback.onSuccess(result)
        }
    }
}
