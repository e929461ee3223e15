package com.zalnevan.pay.objects

import com.google.gson.annotations.SerializedName

/** The answer of /api/vip/order/prepay: the part for the chosen SDK, or isPaid when nothing is left to pay. */
class JBPrepayInfo(
    @SerializedName("is_paid") var isPaid: Boolean = false,
    @SerializedName("alipay") var alipay: JBPrepayAlipay? = null,
    @SerializedName("weipay") var weipay: JBPrepayWeipay? = null,
    @SerializedName("nowpay") var nowpay: JBPrepayNowpay? = null,
) {
    fun c(): JBPrepayNowpay? = nowpay

    fun d(): JBPrepayWeipay? = weipay
}
