package com.zalnevan.scanner.module.remote.objects

import com.google.gson.annotations.SerializedName

/**
 * Reply of POST /api/doc/convert/task/submit: the id to poll the conversion with.
 */
class ScannerDocConvertResult(
    @SerializedName("task_id") var taskId: String? = null,
    @SerializedName("status") var status: Int = 0,
)
