package com.zalnevan.pay.objects

import com.google.gson.annotations.SerializedName

/**
 * An order from /api/vip/order/create and /api/vip/order/info. payStatus 2 is paid and 3 failed;
 * payChannel and payMethod are set by the client before the order is cached.
 */
class JBPayOrder(
    @SerializedName("order_no") var orderNo: String? = null,
    @SerializedName("pay_status") var payStatus: Int = 0,
    @SerializedName("paid_fee") var paidFee: Float = 0f,
    // seconds since the epoch; 0 when the server sends none
    @SerializedName("expire_time") var expireTime: Long = 0L,
    @SerializedName("pay_agree") var payAgree: JBPayAgree? = null,
    var payChannel: Int = 0,
    var payMethod: Int = 0,
) {
    /** An order without an expiry time counts as expired, so it is never reused from the cache. */
    val isExpired: Boolean
        get() = expireTime * 1000L <= System.currentTimeMillis()
}
