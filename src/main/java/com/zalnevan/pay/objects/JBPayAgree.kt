package com.zalnevan.pay.objects

import com.google.gson.annotations.SerializedName

/** The auto-renewal agreement of an order; agreeStatus 2 means signed. */
class JBPayAgree(
    @SerializedName("agree_no") var agreeId: String? = null,
    @SerializedName("agree_status") var agreeStatus: Int = 0,
)
