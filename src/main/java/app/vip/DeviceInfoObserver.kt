/*
 * Handles the device-id response: the returned deviceId is saved in VipRequestConfig before the
 * result goes to the optional callback, and HTTP errors reach the callback only as error code and
 * message.
 */
package app.vip

import app.vipconfig.VipRequestConfig
import app.net.BaseObserver
import app.network.callback.ResultCallback
import com.zalnevan.scanner.module.ucenter.objects.ScannerDeviceIDInfo
import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.HttpExceptionType

internal class DeviceInfoObserver (
    private val callback: ResultCallback<ScannerDeviceIDInfo>?
) : BaseObserver<ScannerDeviceIDInfo>() {
    override fun onNext(t: ScannerDeviceIDInfo) {
        VipRequestConfig.setDeviceId(t.deviceId)
        callback?.onSuccess(t)
    }

    override fun onHttpError(e: BaseHttpException, type: HttpExceptionType) {
        callback?.onFailure(e.errorCode, e.errorMessage)
    }


}
