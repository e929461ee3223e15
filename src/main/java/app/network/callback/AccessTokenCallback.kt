/*
 * Adapts a BaseObserver stream of ScannerAccessToken into an optional ResultCallback: each emitted
 * value goes to onSuccess and each HTTP error goes to onFailure.
 */
package app.network.callback

import app.net.BaseObserver
import com.zalnevan.scanner.module.remote.objects.ScannerAccessToken
import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.HttpExceptionType

class AccessTokenCallback(val callback: ResultCallback<ScannerAccessToken>?) : BaseObserver<ScannerAccessToken>() {
    /**
     * Only errorCode and errorMessage are passed on to the callback, and the HttpExceptionType
     * argument is not used.
     */
    override fun onHttpError(e: BaseHttpException, type: HttpExceptionType) {
        if (callback != null) {
            callback.onFailure(e.errorCode, e.errorMessage)
        }
    }

    override fun onNext(result: ScannerAccessToken) {
        if (callback != null) {
            callback.onSuccess(result)
        }
    }
}
