package com.zalnevan.scanner.module.ucenter.objects

import com.google.gson.annotations.SerializedName

/** One VIP plan from /api/vip/plans; `id` is the plan id sent as `plan_id` when an order is created. */
class ScannerVIPProduct(
    @SerializedName("id") var id: String? = null,
    @SerializedName("title") var title: String? = null,
    @SerializedName("price") var price: String? = null,
    @SerializedName("original_price") var originalPrice: Float = 0f,
    @SerializedName("recommend") var recommended: Boolean = false,
    @SerializedName("type") var type: Int = 0,
    @SerializedName("desc") var desc: String? = null,
) {
    fun b(): String? = price

    fun g(): Float = originalPrice

    fun h(): String? = title

    fun n(): Int = type

    fun r(): Boolean = recommended
}
