/*
 * Turns a currency recognition reply into one callback call. Transport errors and a nonzero
 * errorCode in the body go to onFailure, and an errorCode of 0 goes to onSuccess. A null callback
 * drops the reply.
 */
package app.network.callback

import app.net.BaseObserver
import com.zalnevan.scanner.module.remote.objects.ScannerRecognizedCurrencyResult
import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.HttpExceptionType

/**
 * Currency recognition reply to the callback.
 */
class RecognizedCurrencyResultObserver(val callback: ResultCallback<ScannerRecognizedCurrencyResult>?) : BaseObserver<ScannerRecognizedCurrencyResult>() {

    /**
     * The code and message come from the HTTP exception; the exception type is not passed on.
     */
    override fun onHttpError(e: BaseHttpException, type: HttpExceptionType) {
        callback?.onFailure(e.errorCode, e.errorMessage)
    }

    override fun onNext(result: ScannerRecognizedCurrencyResult) {
        // The service answers its own errors with HTTP 200 and error_code / error_msg.
        if (result.errorCode != 0) {
            callback?.onFailure(result.errorCode, result.errorMsg)
        } else {
            callback?.onSuccess(result)
        }
    }
}
