package wxpay

import com.tencent.mm.opensdk.modelpay.PayResp
import java.util.concurrent.CopyOnWriteArrayList

/** The WxPayHandlers waiting for WeChat's answer, matched by prepay id. */
class WxPayCallbackRegistry private constructor() {

    private val handlers = CopyOnWriteArrayList<WxPayHandler>()

    fun register(handler: WxPayHandler) {
        if (!handlers.contains(handler)) {
            handlers.add(handler)
        }
    }

    fun unregister(handler: WxPayHandler) {
        handlers.remove(handler)
    }

    /** Hands the response to the handler whose order it answers; false when none waits for it. */
    fun dispatch(response: PayResp): Boolean {
        val handler = handlers.firstOrNull { it.isCurrentPrepayId(response.prepayId) } ?: return false
        handler.onPayResponse(response)
        return true
    }

    companion object {
        val instance: WxPayCallbackRegistry by lazy { WxPayCallbackRegistry() }
    }
}
