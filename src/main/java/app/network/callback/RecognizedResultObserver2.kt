package app.network.callback

import app.net.BaseObserver
import com.zalnevan.scanner.module.remote.objects.ScannerRecognizedResult
import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.HttpExceptionType

/**
 * Recognition reply to the callback (one class per recognition call).
 */
class RecognizedResultObserver2(val callback: ResultCallback<ScannerRecognizedResult>?) : BaseObserver<ScannerRecognizedResult>() {

    override fun onHttpError(e: BaseHttpException, type: HttpExceptionType) {
        callback?.onFailure(e.errorCode, e.errorMessage)
    }

    override fun onNext(result: ScannerRecognizedResult) {
        // The service answers its own errors with HTTP 200 and error_code / error_msg.
        if (result.errorCode != 0) {
            callback?.onFailure(result.errorCode, result.errorMsg)
        } else {
            callback?.onSuccess(result)
        }
    }
}
