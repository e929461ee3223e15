package com.zalnevan.scanner.advertise.config.objects

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One ad position (name, e.g. "interaction_new"): how often it may be requested
 * (refresh_interval, milliseconds), the app's own ad for it and the provider policies to pick from.
 */
class AdvertiseConfig(
    @SerializedName("name") var name: String? = null,
    @SerializedName("refresh_interval") var refreshInterval: Int = 0,
    @SerializedName("self") var self: AdvertiseSelf? = null,
    @SerializedName("policies") var policies: List<AdvertisePolicy>? = null,
) : Serializable
