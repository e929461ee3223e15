package com.zalnevan.statistic.http.objects

import com.google.gson.annotations.SerializedName

/**
 * Reply of POST /api/stat/event: whether the event was taken and how many the server holds.
 */
class StatEventResult(
    @SerializedName("accepted") var accepted: Boolean = false,
    @SerializedName("count") var count: Int = 0,
)
