/*
 * Gson model of one poll of a conversion task; status feeds isFinished and isFailed, and the two
 * URL fields feed resultUrls.
 */
package com.zalnevan.scanner.module.remote.objects

import com.google.gson.annotations.SerializedName

/**
 * Reply of POST /api/doc/convert/task/query. status: 0 queued, 1 running, 2 done (result URLs
 * filled), 3 failed (msg says why).
 */
class ScannerDocConvertQuery(
    @SerializedName("task_id") var taskId: String? = null,
    @SerializedName("type") var type: String? = null,
    @SerializedName("status") var status: Int = 0,
    @SerializedName("progress") var progress: Int = 0,
    @SerializedName("msg") var msg: String? = null,
    @SerializedName("result_url") var resultUrl: String? = null,
    @SerializedName("result_urls") private var urls: List<String>? = null,
) {
    /**
     * Queued or running tasks (status 0 or 1) match neither this nor isFailed.
     */
    val isFinished: Boolean get() = status == STATUS_DONE
    val isFailed: Boolean get() = status == STATUS_FAILED
    /**
     * Uses result_urls when it is non-empty, else a one-item list of result_url, else an empty
     * list when both are missing.
     */
    val resultUrls: List<String>
        get() = urls?.takeIf { it.isNotEmpty() } ?: listOfNotNull(resultUrl)

    companion object {
        const val STATUS_DONE = 2
        const val STATUS_FAILED = 3
    }
}
