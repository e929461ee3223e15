package com.zalnevan.scanner.module.remote.objects

import com.google.gson.annotations.SerializedName

/**
 * Reply of POST /api/doc/convert/task/query. status: 0 queued, 1 running, 2 done (result URLs
 * filled), 3 failed (msg says why).
 */
class ScannerDocConvertQuery(
    @SerializedName("code") var code: Int = 0,
    @SerializedName("msg") var msg: String? = null,
    @SerializedName("data") var data: QueryData? = null,
) {
    val status: Int get() = data?.status ?: 0
    val isFinished: Boolean get() = status == STATUS_DONE
    val isFailed: Boolean get() = status == STATUS_FAILED
    val resultUrls: List<String>
        get() = data?.resultUrls?.takeIf { it.isNotEmpty() } ?: listOfNotNull(data?.resultUrl)

    class QueryData(
        @SerializedName("task_id") var taskId: String? = null,
        @SerializedName("type") var type: String? = null,
        @SerializedName("status") var status: Int = 0,
        @SerializedName("progress") var progress: Int = 0,
        @SerializedName("msg") var msg: String? = null,
        @SerializedName("result_url") var resultUrl: String? = null,
        @SerializedName("result_urls") var resultUrls: List<String>? = null,
    )

    companion object {
        const val STATUS_DONE = 2
        const val STATUS_FAILED = 3
    }
}
