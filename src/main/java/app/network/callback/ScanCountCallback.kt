/*
 * Adapts a network observer of scan-count results to a ResultCallback. Each emitted result goes to
 * onSuccess and each HTTP error goes to onFailure. When callback is null, both are dropped.
 */
package app.network.callback

import app.net.BaseObserver
import com.zalnevan.scanner.module.remote.objects.ScannerScanCountResult
import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.HttpExceptionType

class ScanCountCallback(val callback: ResultCallback<ScannerScanCountResult>?) :
    BaseObserver<ScannerScanCountResult>() {

    /**
     * Forwards errorCode as the code and errorMessage as the message; type is ignored.
     */
    override fun onHttpError(e: BaseHttpException, type: HttpExceptionType) {
        callback?.onFailure(e.errorCode, e.errorMessage)
    }

    override fun onNext(result: ScannerScanCountResult) {
        callback?.onSuccess(result)
    }
}
