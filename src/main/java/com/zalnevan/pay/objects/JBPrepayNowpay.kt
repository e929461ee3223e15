package com.zalnevan.pay.objects

import com.google.gson.annotations.SerializedName

/** The order string handed to the iPayNow plugin's pay(). */
class JBPrepayNowpay(
    @SerializedName("pay_data") var payData: String? = null,
) {
    fun a(): String? = payData
}
