/*
 * Channel codes that PayRequest pairs with PayMethod to pick a handler.
 */
package app.pay2

object PayChannel {
    const val NONE = 0

    const val ALIPAY = 1

    const val WECHAT = 2
}
