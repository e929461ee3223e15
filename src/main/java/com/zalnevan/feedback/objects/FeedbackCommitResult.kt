package com.zalnevan.feedback.objects

import com.google.gson.annotations.SerializedName

/** The answer of /api/comment/create. */
class FeedbackCommitResult(
    @SerializedName("id") var id: Long = 0L,
    @SerializedName("status") var status: Int = 0,
    @SerializedName("success") var success: Boolean = false,
)
