package com.zalnevan.scanner.advertise.config.objects

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The app's own ad for a position ("self"; the server may send null): a picture and where a tap
 * leads.
 */
class AdvertiseSelf(
    @SerializedName("image_url") var imageUrl: String? = null,
    @SerializedName("link_url") var linkUrl: String? = null,
) : Serializable
