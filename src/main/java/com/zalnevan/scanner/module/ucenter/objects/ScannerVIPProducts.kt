/*
 * Gson model of the VIP plan reply; the one-letter getters return the trial flag, preselected plan
 * id and plan list unchanged.
 */
package com.zalnevan.scanner.module.ucenter.objects

import com.google.gson.annotations.SerializedName

/** The answer of /api/vip/plans. */
class ScannerVIPProducts(
    @SerializedName("show_trial") var showTrial: Boolean = false,
    @SerializedName("plan_id") var productId: String? = null,
    @SerializedName("plans") var plans: List<ScannerVIPProduct>? = null,
) {
    fun a(): Boolean = showTrial

    fun d(): String? = productId

    fun e(): List<ScannerVIPProduct>? = plans
}
