package com.zalnevan.scanner.module.coupon.objects

import com.google.gson.annotations.SerializedName

/**
 * A VIP red packet (coupon), stored by CouponStorage. price is the plan price with the coupon
 * applied, so the original price shown is price + discountPrice.
 */
class ScannerCouponEntity(
    @SerializedName("id") var id: Int = 0,
    // the plan the coupon applies to; VipViewModel matches it against the plans' product id
    @SerializedName("product_id") var productId: String? = null,
    @SerializedName("vip_name") var vipName: String? = null,
    @SerializedName("price") var originalPrice: Float = 0f,
    @SerializedName("discount_price") var discountPrice: Float = 0f,
    @SerializedName("daily_price") var dailyPrice: String? = null,
    // STATUS_UNUSED, STATUS_USED or STATUS_EXPIRED
    @SerializedName("status") var status: Int = STATUS_UNUSED,
    // seconds since the epoch; 0 for none
    @SerializedName("expire_time") var expireTime: Long = 0L,
    @SerializedName("locked") var isLocked: Boolean = false,
    @SerializedName("recommend") var recommended: Boolean = false,
    @SerializedName("checked") var checked: Boolean = false,
) {
    val isExpired: Boolean
        get() = status == STATUS_EXPIRED || (expireTime > 0 && expireTime * 1000L < System.currentTimeMillis())

    fun isUsed(): Boolean = status == STATUS_USED

    fun isActive(): Boolean = status == STATUS_UNUSED && !isExpired && !isLocked

    fun isChecked(): Boolean = checked

    fun isRecommended(): Boolean = recommended

    fun h(): String? = productId

    companion object {
        const val STATUS_UNUSED = 0
        const val STATUS_USED = 1
        const val STATUS_EXPIRED = 2
    }
}
