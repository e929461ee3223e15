/*
 * Passes ScannerBannerResult values and HTTP errors from BaseObserver on to an optional
 * ResultCallback, as onSuccess and onFailure.
 */
package app.network.callback

import app.net.BaseObserver
import com.zalnevan.scanner.module.remote.objects.ScannerBannerResult
import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.HttpExceptionType

class BannerCallback(val callback: ResultCallback<ScannerBannerResult>?) : BaseObserver<ScannerBannerResult>() {
    override fun onHttpError(e: BaseHttpException, type: HttpExceptionType) {
        if (callback != null) {
            callback.onFailure(e.errorCode, e.errorMessage)
        }
    }

    /**
     * Each value given to onNext is forwarded unchanged to onSuccess, and it is discarded when
     * there is no callback.
     */
    override fun onNext(result: ScannerBannerResult) {
        if (callback != null) {
            callback.onSuccess(result)
        }
    }
}
