/*
 * Delivers the VIP records to the optional callback; an HTTP error is reported to
 * UserCenter.reportLoginError with its type before the callback gets the error code and message,
 * and a null callback skips only that last step.
 */
package app.vip

import app.net.BaseObserver
import app.network.callback.ResultCallback
import app.usercenter2.UserCenter
import com.zalnevan.scanner.module.ucenter.objects.ScannerVIPRecords
import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.HttpExceptionType

internal class VipRecordsObserver(
    private val callback: ResultCallback<ScannerVIPRecords>?
) : BaseObserver<ScannerVIPRecords>() {

    override fun onNext(t: ScannerVIPRecords) {
        callback?.onSuccess(t)
    }

    override fun onHttpError(e: BaseHttpException, type: HttpExceptionType) {
        UserCenter.reportLoginError(e, type)
        callback?.onFailure(e.errorCode, e.errorMessage)
    }
}
