package com.zalnevan.feedback.objects

import com.google.gson.annotations.SerializedName

/** The answer of /api/comment/images: the first stored picture's address and all of them. */
class FeedbackUploadResult(
    @SerializedName("url") var url: String? = null,
    @SerializedName("urls") var urls: List<String>? = null,
)
