/*
 * Adapts BaseObserver events for ScannerImageRepairResult to an optional ResultCallback, using
 * ?.run blocks in place of explicit null checks.
 */
package app.network.callback

import app.net.BaseObserver
import com.zalnevan.scanner.module.remote.objects.ScannerImageRepairResult
import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.HttpExceptionType

class ImageRepairCallback(val callback: ResultCallback<ScannerImageRepairResult>?) : BaseObserver<ScannerImageRepairResult>() {

    override fun onHttpError(e: BaseHttpException, type: HttpExceptionType) {
        // When callback is null, ?.run skips the block, so the error is dropped and nothing is
        // reported.
        callback?.run { onFailure(e.errorCode, e.errorMessage) }
    }

    override fun onNext(result: ScannerImageRepairResult) {
        callback?.run { onSuccess(result) }
    }
}
