package com.zalnevan.scanner.module.remote.objects

import com.google.gson.annotations.SerializedName

/**
 * Reply of POST /api/ai-count: one item per counted object, with its box in source-image pixels.
 */
class ScannerScanCountResult(
    @SerializedName("code") var code: Int = 0,
    @SerializedName("msg") var msg: String? = null,
    @SerializedName("data") var data: CountData? = null,
) {
    /** The counted items; setting it creates the data part when missing. */
    var result: MutableList<ScannerScanCountItem>?
        get() = data?.result
        set(value) {
            (data ?: CountData().also { data = it }).result = value
        }

    val count: Int
        get() = result?.size ?: 0

    class CountData(
        @SerializedName("type") var type: String? = null,
        @SerializedName("count") var count: Int = 0,
        @SerializedName("width") var width: Int = 0,
        @SerializedName("height") var height: Int = 0,
        @SerializedName("result") var result: MutableList<ScannerScanCountItem>? = null,
    )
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
