/*
 * Wraps the WeChat SDK and WeipayEvents: it builds an IWXAPI bound to the app id from WeipayConst
 * and forwards requests and responses, nulls included, unchanged.
 */
package app.pay2

import android.content.Context
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import wxpay.WeipayConst
import wxpay.WeipayEvents

class WechatPayHelper {

    fun createWxApi(context: Context): IWXAPI {
        return WXAPIFactory.createWXAPI(context, WeipayConst.getWeipayAppId())
    }

    fun sendRequest(request: BaseReq?) {
        WeipayEvents.sendRequest(request)
    }

    fun handleResponse(response: BaseResp?) {
        WeipayEvents.handleResponse(response)
    }

}
