/*
 * Relays ScannerBaiTransResult values and HTTP errors from BaseObserver to the wrapped
 * ResultCallback, if one was supplied.
 */
package app.network.callback

import app.net.BaseObserver
import com.zalnevan.scanner.module.remote.objects.ScannerBaiTransResult
import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.HttpExceptionType

class BaiTransCallback(val callback: ResultCallback<ScannerBaiTransResult>?) : BaseObserver<ScannerBaiTransResult>() {

    /**
     * The failure carries the exception's own errorCode and errorMessage, so callers see exactly
     * the values the BaseHttpException holds.
     */
    override fun onHttpError(e: BaseHttpException, type: HttpExceptionType) {
        if (callback != null) {
            callback.onFailure(e.errorCode, e.errorMessage)
        }
    }

    override fun onNext(result: ScannerBaiTransResult) {
        if (callback != null) {
            callback.onSuccess(result)
        }
    }
}
