package app.network.callback

import app.net.BaseObserver
import com.zalnevan.scanner.module.remote.objects.ScannerGenWordResult
import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.HttpExceptionType

/**
 * Hands the Word generation reply or its error to the callback; a null callback drops both.
 */
class GenWordResultObserver(val callback: ResultCallback<ScannerGenWordResult>?) : BaseObserver<ScannerGenWordResult>() {

    override fun onHttpError(e: BaseHttpException, type: HttpExceptionType) {
        callback?.onFailure(e.errorCode, e.errorMessage)
    }

    override fun onNext(result: ScannerGenWordResult) {
        callback?.onSuccess(result)
    }
}
