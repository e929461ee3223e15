/*
 * Method codes with the same values as PayChannel, which PayRequest reads as a separate field.
 */
package app.pay2

object PayMethod {
    const val NONE = 0
    const val ALIPAY = 1
    const val WECHAT = 2
}
