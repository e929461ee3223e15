/*
 * Maps a landmark recognition reply to exactly one callback call. HTTP failures and body errors
 * both reach onFailure with a code and message, and only errorCode 0 reaches onSuccess. Nothing
 * happens when the callback is null.
 */
package app.network.callback

import app.net.BaseObserver
import com.zalnevan.scanner.module.remote.objects.ScannerRecognizedLandmarkResult
import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.HttpExceptionType

/**
 * Landmark recognition reply to the callback.
 */
class RecognizedLandmarkResultObserver(val callback: ResultCallback<ScannerRecognizedLandmarkResult>?) : BaseObserver<ScannerRecognizedLandmarkResult>() {

    override fun onHttpError(e: BaseHttpException, type: HttpExceptionType) {
        callback?.onFailure(e.errorCode, e.errorMessage)
    }

    /**
     * The body's errorCode decides the branch, so a 200 reply can still end in onFailure.
     */
    override fun onNext(result: ScannerRecognizedLandmarkResult) {
        // The service answers its own errors with HTTP 200 and error_code / error_msg.
        if (result.errorCode != 0) {
            callback?.onFailure(result.errorCode, result.errorMsg)
        } else {
            callback?.onSuccess(result)
        }
    }
}
