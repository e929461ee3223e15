/*
 * Turns BaseObserver events for ScannerDocConvertResult into ResultCallback calls: onNext becomes
 * onSuccess and onHttpError becomes onFailure.
 */
package app.network.callback

import app.net.BaseObserver
import com.zalnevan.scanner.module.remote.objects.ScannerDocConvertResult
import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.HttpExceptionType

/**
 * The callback is nullable and is checked on every event, so a caller that needs no result can
 * pass null.
 */
class DocConvertCallback(val callback: ResultCallback<ScannerDocConvertResult>?) : BaseObserver<ScannerDocConvertResult>() {
    override fun onHttpError(e: BaseHttpException, type: HttpExceptionType) {
        if (callback != null) {
            callback.onFailure(e.errorCode, e.errorMessage)
        }
    }

    override fun onNext(result: ScannerDocConvertResult) {
        if (callback != null) {
            callback.onSuccess(result)
        }
    }
}
