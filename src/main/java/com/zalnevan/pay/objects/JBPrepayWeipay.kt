/*
 * Carries the WeChat Pay fields of a prepay reply, which Gson fills from the snake-case keys. The
 * letter accessors b through g return nonceStr, packageValue, partnerId, prepayId, sign and
 * timeStamp in that order; appId has no such accessor.
 */
package com.zalnevan.pay.objects

import com.google.gson.annotations.SerializedName

/** WeChat Pay's APP payment parameters, copied into the OpenSDK's PayReq. */
class JBPrepayWeipay(
    @SerializedName("appid") var appId: String? = null,
    @SerializedName("noncestr") var nonceStr: String? = null,
    @SerializedName("package") var packageValue: String? = null,
    @SerializedName("partnerid") var partnerId: String? = null,
    @SerializedName("prepayid") var prepayId: String? = null,
    @SerializedName("sign") var sign: String? = null,
    @SerializedName("timestamp") var timeStamp: String? = null,
) {
    fun b(): String? = nonceStr

    fun c(): String? = packageValue

    fun d(): String? = partnerId

    fun e(): String? = prepayId

    fun f(): String? = sign

    fun g(): String? = timeStamp
}
