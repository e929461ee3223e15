/*
 * Bridges BaseObserver events for ScannerBaiOcrResult to a ResultCallback, turning onNext into
 * onSuccess and onHttpError into onFailure.
 */
package app.network.callback

import app.net.BaseObserver
import com.zalnevan.scanner.module.remote.objects.ScannerBaiOcrResult
import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.HttpExceptionType

/**
 * A null callback is accepted, and in that case both results and errors are dropped without any
 * notice.
 */
class BaiOcrCallback(val callback: ResultCallback<ScannerBaiOcrResult>?) : BaseObserver<ScannerBaiOcrResult>() {

    override fun onHttpError(e: BaseHttpException, type: HttpExceptionType) {
        if (callback != null) {
            callback.onFailure(e.errorCode, e.errorMessage)
        }
    }

    override fun onNext(result: ScannerBaiOcrResult) {
        if (callback != null) {
            callback.onSuccess(result)
        }
    }
}
