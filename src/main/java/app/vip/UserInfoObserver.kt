/*
 * Passes the user VIP info straight to the optional callback; on an HTTP error it first hands the
 * exception and its type to UserCenter.reportLoginError, which runs even when there is no
 * callback, then reports code and message.
 */
package app.vip

import app.net.BaseObserver
import app.network.callback.ResultCallback
import app.usercenter2.UserCenter
import com.zalnevan.scanner.module.ucenter.objects.ScannerUserVIPInfo
import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.HttpExceptionType

class UserInfoObserver(private val callback: ResultCallback<ScannerUserVIPInfo>?) : BaseObserver<ScannerUserVIPInfo>() {

    override fun onNext(t: ScannerUserVIPInfo) {
        callback?.onSuccess(t)
    }

    override fun onHttpError(e: BaseHttpException, type: HttpExceptionType) {
        UserCenter.reportLoginError(e, type)
        if (callback != null) {
            callback.onFailure(e.errorCode, e.errorMessage)
        }
    }
}
