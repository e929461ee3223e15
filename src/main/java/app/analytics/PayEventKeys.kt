/*
 * Holds string keys for payment and recharge conversion events.
 */
package app.analytics

/** 支付 / 充值转化事件 key。 */
object PayEventKeys {
    const val splashPayButtonEvent = "splash_start_pay_button"

    const val rechargeOpenEvent = "chongzhi_kaitong"

    const val rechargeVipEvent = "chongzhi_tckaitong"
}
