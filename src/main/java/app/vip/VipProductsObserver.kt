/*
 * Delivers the VIP product list to the optional callback; each HTTP error first goes with its type
 * to UserCenter.reportLoginError and is then forwarded to the callback as error code and message.
 */
package app.vip

import app.net.BaseObserver
import app.network.callback.ResultCallback
import app.usercenter2.UserCenter
import com.zalnevan.scanner.module.ucenter.objects.ScannerVIPProducts
import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.HttpExceptionType

internal class VipProductsObserver(
    private val callback: ResultCallback<ScannerVIPProducts>?
) : BaseObserver<ScannerVIPProducts>() {
    override fun onNext(t: ScannerVIPProducts) {
        callback?.onSuccess(t)
    }

    override fun onHttpError(e: BaseHttpException, type: HttpExceptionType) {
        UserCenter.reportLoginError(e, type)
        callback?.onFailure(e.errorCode, e.errorMessage)
    }

}
