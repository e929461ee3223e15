package com.zalnevan.scanner.module.remote.objects

import com.google.gson.annotations.SerializedName

/**
 * Reply of POST /api/old-photo-fix: the repaired picture as Base64 JPEG.
 */
class ScannerImageRepairResult(
    @SerializedName("base64") var base64: String? = null,
    @SerializedName("width") var width: Int = 0,
    @SerializedName("height") var height: Int = 0,
)
