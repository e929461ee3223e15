package com.zalnevan.pay.objects

import com.google.gson.annotations.SerializedName

/** The signed order string handed to Alipay's PayTask.payV2. */
class JBPrepayAlipay(
    @SerializedName("order_info") var orderInfo: String? = null,
)
