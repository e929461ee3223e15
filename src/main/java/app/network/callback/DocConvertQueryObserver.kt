package app.network.callback

import app.net.BaseObserver
import com.zalnevan.scanner.module.remote.objects.ScannerDocConvertQuery
import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.HttpExceptionType

/**
 * Hands the conversion status or its error to the callback; a null callback drops both.
 */
class DocConvertQueryObserver(val callback: ResultCallback<ScannerDocConvertQuery>?) : BaseObserver<ScannerDocConvertQuery>() {

    override fun onHttpError(e: BaseHttpException, type: HttpExceptionType) {
        callback?.onFailure(e.errorCode, e.errorMessage)
    }

    override fun onNext(result: ScannerDocConvertQuery) {
        callback?.onSuccess(result)
    }
}
