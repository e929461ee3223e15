/*
 * Runs a WeChat Pay payment for a PayRequest on top of PayExecutor. When prepay info arrives, it
 * keeps the payment object, registers itself with WxPayCallbackRegistry and sends a PayReq through
 * the WeChat SDK. The SDK's reply comes back through onPayResponse, which turns the error code
 * into a result query, a failure or a cancel. resetState unregisters the handler again.
 */
package wxpay

import android.content.Context
import app.pay2.PayCallback
import app.pay2.PayRequest
import com.zalnevan.pay.objects.JBPrepayInfo
import com.zalnevan.pay.objects.JBPrepayWeipay
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.modelpay.PayResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import pay.executor.PayExecutor

class WxPayHandler(
    context: Context,
    request: PayRequest,
    callback: PayCallback?,
) : PayExecutor(context, request, callback) {

    /**
     * Null until handlePrepayInfo runs; the request fields and isCurrentPrepayId read it
     * afterwards.
     */
    private var prepayWeipay: JBPrepayWeipay? = null

    /**
     * Created and registered with the app id as soon as the handler is constructed.
     */
    private val wxApi: IWXAPI? = WXAPIFactory.createWXAPI(context, null).apply {
        registerApp(WeipayConst.getWeipayAppId())
    }

    /**
     * 是当前支付订单
     */
    fun isCurrentPrepayId(prepayId: String?): Boolean {
        // Null or empty ids never match, even when no prepay info is stored.
        if (prepayId.isNullOrEmpty()) {
            return false
        }
        return prepayWeipay?.e() == prepayId
    }

    fun onPayResponse(payresp: PayResp) {
        // Code 0 leads to a result query rather than immediate success; -2 cancels; -1 and any
        // other code fail with the SDK's error text.
        when (payresp.errCode) {
            0 -> queryPayResult()
            -1 -> failPay(0, payresp.errStr)
            -2 -> cancelPay()
            else -> failPay(0, payresp.errStr)
        }
    }

    /**
     * Fails early when the payment object or the API is missing; otherwise it registers with the
     * callback registry before sending the request, so the handler is already registered when the
     * reply arrives.
     */
    override fun handlePrepayInfo(prepayInfo: JBPrepayInfo) {
        prepayWeipay = prepayInfo.d()
        if (prepayWeipay == null) {
            failPay(4, "prepay info is invalid")
            return
        }

        if (wxApi == null) {
            failPay(0, "WXAPI is null")
            return
        }

        // 注册回调
        WxPayCallbackRegistry.instance.register(this)

        // 拉起微信支付
        wxApi?.sendReq(
            PayReq().also { req ->
                req.appId = WeipayConst.getWeipayAppId()
                // Any missing field is sent as an empty string rather than null.
                req.partnerId = prepayWeipay?.d() ?: ""
                req.prepayId = prepayWeipay?.e() ?: ""
                req.packageValue = prepayWeipay?.c() ?: ""
                req.nonceStr = prepayWeipay?.b() ?: ""
                req.timeStamp = prepayWeipay?.g() ?: ""
                req.sign = prepayWeipay?.f() ?: ""
            }
        )
    }

    /**
     * Lets callers start the result query without a PayResp.
     */
    fun requestPayResult() {
        queryPayResult()
    }

    override fun checkPayAllowed(): Pair<Boolean, Int> {
        // Payment is allowed only when the WeChat app is installed; a null API also counts as not
        // allowed.
        return Pair(wxApi?.isWXAppInstalled ?: false, 6)
    }

    override fun resetState() {
        // Removes this handler from the registry so it no longer receives replies.
        WxPayCallbackRegistry.instance.unregister(this)
    }
}
