package com.zalnevan.feedback.objects

import com.google.gson.annotations.SerializedName

/** One page of /api/comment/list or /api/comment/mine. */
class FeedbackContentResult(
    @SerializedName("page") var page: Int = 0,
    @SerializedName("page_size") var pageSize: Int = 0,
    @SerializedName("total") var total: Int = 0,
    @SerializedName("items") var items: List<FeedbackContentEntity>? = null,
)
