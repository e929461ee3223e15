package com.zalnevan.scanner.module.ucenter.objects

import com.google.gson.annotations.SerializedName

/**
 * The user's VIP state from /api/user/info, cached in Paper under `<token|deviceId>_vip_information`.
 * The one-letter getters are the names UserSession and the Mine tab read.
 */
class ScannerUserVIPInfo(
    // has or had a VIP membership
    @SerializedName("is_vip") var isVip: Boolean = false,
    // lifetime VIP
    @SerializedName("is_forever") var isForever: Boolean = false,
    @SerializedName("is_expired") var isExpired: Boolean = false,
    // VIP end time in milliseconds since the epoch
    @SerializedName("vip_end_time") var vipEndTime: Long = 0L,
) {
    /** A cached copy stops counting once its end time has passed, even before the next refresh. */
    fun hasActiveVip(): Boolean =
        isVip && !isExpired && (isForever || vipEndTime > System.currentTimeMillis())

    fun e(): Long = vipEndTime

    fun g(): Boolean = isForever

    fun h(): Boolean = hasActiveVip()

    fun i(): Boolean = isExpired

    fun j(): Boolean = isVip
}
