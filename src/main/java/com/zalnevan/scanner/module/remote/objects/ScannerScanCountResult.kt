package com.zalnevan.scanner.module.remote.objects

import com.google.gson.annotations.SerializedName

/**
 * Reply of POST /api/ai-count: one item per counted object, with its box in source-image pixels.
 */
class ScannerScanCountResult(
    @SerializedName("type") var type: String? = null,
    @SerializedName("width") var width: Int = 0,
    @SerializedName("height") var height: Int = 0,
    /** The counted items. */
    @SerializedName("result") var result: MutableList<ScannerScanCountItem>? = null,
) {
    val count: Int
        get() = result?.size ?: 0
}

/** One counted object; type 0 = found by the server, 1 = added by the user. */
class ScannerScanCountItem {
    @SerializedName("type")
    private var type: Int = 0

    @SerializedName("position")
    var position: ScannerCountPosition? = null

    fun getType(): Int = type

    fun isUserAdd(): Boolean = type == 1

    fun setType(type: Int) {
        this.type = type
    }
}

class ScannerCountPosition(
    @SerializedName("left") var left: Int = 0,
    @SerializedName("top") var top: Int = 0,
    @SerializedName("width") var width: Int = 0,
    @SerializedName("height") var height: Int = 0,
)
