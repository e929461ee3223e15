package com.zalnevan.scanner.module.remote.objects

import com.google.gson.annotations.SerializedName

/**
 * Reply of POST /api/operations/banners: the banners of the home page.
 */
data class ScannerBannerResult(
    @SerializedName("code") var code: Int = 0,
    @SerializedName("msg") var msg: String? = null,
    @SerializedName("data") var data: ScannerBannerList? = null
) {
    /** The banners, sorted by their sort value. */
    fun getBanners(): List<ScannerBannerItem> = data?.items.orEmpty().sortedBy { it.sort }
}

data class ScannerBannerList(
    @SerializedName("items") var items: List<ScannerBannerItem>? = null
)

data class ScannerBannerItem(
    @SerializedName("id") var id: Int = 0,
    @SerializedName("title") var title: String? = null,
    @SerializedName("image_url") var imageUrl: String? = null,
    @SerializedName("link_url") var linkUrl: String? = null,
    @SerializedName("type") var type: String? = null,
    @SerializedName("sort") var sort: Int = 0
)
