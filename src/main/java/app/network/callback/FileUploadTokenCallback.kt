/*
 * Forwards ScannerFileUploadToken results and HTTP errors from BaseObserver to an optional
 * ResultCallback.
 */
package app.network.callback

import app.net.BaseObserver
import com.zalnevan.scanner.module.remote.objects.ScannerFileUploadToken
import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.HttpExceptionType

class FileUploadTokenCallback(val callback: ResultCallback<ScannerFileUploadToken>?) : BaseObserver<ScannerFileUploadToken>() {

    /**
     * onFailure receives the error's code and message while the HttpExceptionType is dropped, so
     * callers can tell error kinds apart only by those two values.
     */
    override fun onHttpError(e: BaseHttpException, type: HttpExceptionType) {
        if (callback != null) {
            callback.onFailure(e.errorCode, e.errorMessage)
        }
    }

    override fun onNext(result: ScannerFileUploadToken) {
        if (callback != null) {
            callback.onSuccess(result)
        }
    }
}
