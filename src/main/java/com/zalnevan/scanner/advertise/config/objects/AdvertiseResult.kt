package com.zalnevan.scanner.advertise.config.objects

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Reply of POST /api/ads-location-policies: the ad positions' configs. Kept whole in the cache.
 */
class AdvertiseResult(
    @SerializedName("configs") var configs: List<AdvertiseConfig>? = null,
) : Serializable
