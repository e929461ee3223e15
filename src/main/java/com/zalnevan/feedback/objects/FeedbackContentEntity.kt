package com.zalnevan.feedback.objects

import com.google.gson.annotations.SerializedName

/** One feedback of /api/comment/list and /api/comment/mine. */
class FeedbackContentEntity(
    @SerializedName("id") var id: Long = 0L,
    @SerializedName("content") var content: String? = null,
    @SerializedName("contact") var contact: String? = null,
    // picture addresses returned by /api/comment/images
    @SerializedName("images") var images: List<String>? = null,
    @SerializedName("nickname") var nickname: String? = null,
    @SerializedName("avatar_url") var avatarUrl: String? = null,
    // the answer to this feedback, if any
    @SerializedName("reply") var reply: String? = null,
    @SerializedName("status") var status: Int = 0,
    // milliseconds since the epoch
    @SerializedName("created_at") var createdAt: Long = 0L,
)
