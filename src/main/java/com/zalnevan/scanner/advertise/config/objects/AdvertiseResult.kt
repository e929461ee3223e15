package com.zalnevan.scanner.advertise.config.objects

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Reply of POST /api/ads-location-policies: the ad positions' configs. Kept whole in the cache.
 */
class AdvertiseResult(
    @SerializedName("code") var code: Int = 0,
    @SerializedName("msg") var msg: String? = null,
    @SerializedName("data") var data: AdvertiseData? = null,
) : Serializable {
    val configs: List<AdvertiseConfig>?
        get() = data?.configs

    class AdvertiseData(
        @SerializedName("configs") var configs: List<AdvertiseConfig>? = null,
    ) : Serializable
}
