package wxpay

import pay.PayConfig

/** The WeChat app id used for WeChat Pay, as configured in PayConfig. */
object WeipayConst {

    fun getWeipayAppId(): String? = PayConfig.appId
}
