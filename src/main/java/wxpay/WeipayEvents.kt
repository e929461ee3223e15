package wxpay

import app.logging.AppLogger
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayResp

/** Requests and responses WeChat hands back to the app; pay responses go to the waiting WxPayHandler. */
object WeipayEvents {

    fun sendRequest(request: BaseReq?) {
        AppLogger.logDebugTagged("JBPay", "Weipay-> req: ${request?.type}")
    }

    /** Returns true when a registered WxPayHandler took the response. */
    fun handleResponse(response: BaseResp?): Boolean {
        AppLogger.logDebugTagged("JBPay", "Weipay-> resp: ${response?.errCode}")
        if (response !is PayResp) {
            return false
        }
        return WxPayCallbackRegistry.instance.dispatch(response)
    }
}
