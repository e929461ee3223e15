package com.zalnevan.scanner.module.remote.objects

import com.google.gson.annotations.SerializedName

/**
 * Reply of POST /api/operations/banners: the banners of the home page.
 */
data class ScannerBannerResult(
    @SerializedName("items") var items: List<ScannerBannerItem>? = null
) {
    /** The banners, sorted by their sort value. */
    fun getBanners(): List<ScannerBannerItem> = items.orEmpty().sortedBy { it.sort }
}

data class ScannerBannerItem(
    @SerializedName("id") var id: Int = 0,
    @SerializedName("title") var title: String? = null,
    @SerializedName("image_url") var imageUrl: String? = null,
    @SerializedName("link_url") var linkUrl: String? = null,
    @SerializedName("type") var type: String? = null,
    @SerializedName("sort") var sort: Int = 0
)
