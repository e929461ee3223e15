/*
 * Describes one purchase: the paying user or device, the product, and a channel/method pair. That
 * pair selects both a numeric payCode and the executor that runs the payment. putPaidFee adds the
 * paid amount to a parameter map, creating the map on first use.
 */
package app.pay2

import android.content.Context
import app.pay.NowpayPayment
import pay.AlipayPayer
import pay.executor.PayExecutor
import wxpay.WxPayHandler

class PayRequest(
    val payUserId: String? = null,
    val payDeviceId: String? = null,
    // 商品ID
    val productId: String? = null,
    // 支付渠道
    val payChannel: Int = PayChannel.NONE,
    // 支付方式
    val payMethod: Int = PayMethod.NONE,
    // 花费的吉币情况
    val costCoins: Int = 0,
    // 参数
    var payParams: MutableMap<String, String>? = null
) {

    // 真实的支付方式
    val payCode: Int
        get() {
            // Channel ALIPAY maps the two methods to 1 and 2, and channel WECHAT maps them to 101
            // and 102. For example, the WECHAT channel with the ALIPAY method gives 101; any
            // unmatched pair gives 0.
            return when (payChannel) {
                PayChannel.ALIPAY -> when (payMethod) {
                    PayMethod.ALIPAY -> 1
                    PayMethod.WECHAT -> 2
                    else -> 0
                }

                PayChannel.WECHAT -> when (payMethod) {
                    PayMethod.ALIPAY -> 101
                    PayMethod.WECHAT -> 102
                    else -> 0
                }

                else -> 0
            }
        }


    fun isValid(): Boolean {
        return (!payUserId.isNullOrEmpty() || !payDeviceId.isNullOrEmpty()) && !productId.isNullOrEmpty()
    }


    fun putPaidFee(paidFee: Float) {
        // Reuses any existing map, so earlier params stay, and a repeat call overwrites paid_fee.
        val params = this.payParams ?: LinkedHashMap<String, String>()
        params["paid_fee"] = paidFee.toString()
        this.payParams = params
    }


    fun createPayHandler(context: Context, payCallback: PayCallback?): PayExecutor? {
        when (this.payChannel) {
            PayChannel.ALIPAY -> {
                when (this.payMethod) {
                    PayMethod.ALIPAY -> return AlipayPayer(context, this, payCallback)
                    PayMethod.WECHAT -> return WxPayHandler(context, this, payCallback)
                }
            }

            // The WECHAT channel ignores payMethod; every unmatched combination falls through to
            // null.
            PayChannel.WECHAT -> return NowpayPayment(context, this, payCallback)
        }
        return null
    }

}
