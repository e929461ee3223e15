package com.zalnevan.scanner.module.remote.objects

import android.graphics.Point
import com.google.gson.annotations.SerializedName

/**
 * Reply of POST /api/oral-calculation. The corrections travel as JSON text in data.result, which
 * parses into [ScannerPaperCorrect].
 */
class ScannerCorrectResult(
    @SerializedName("code") var code: Int = 0,
    @SerializedName("message") var message: String? = null,
    @SerializedName("trace_id") var traceId: String? = null,
    @SerializedName("result") var result: String? = null,
)

/** The parsed correction: one info per sum found on the page. */
class ScannerPaperCorrect(
    @SerializedName("infos") var infos: List<PaperCorrectInfo>? = null,
)

class PaperCorrectInfo(
    /** The sum as written, e.g. "3+4=8". */
    @SerializedName("script") var script: String? = null,
    /** The computed value of the left side. */
    @SerializedName("answer") var answer: String? = null,
    @SerializedName("right") var right: Boolean = false,
    /** The sum's quad in source-image pixels: top-left, top-right, bottom-right, bottom-left. */
    @SerializedName("list") var list: List<Point>? = null,
    @SerializedName("points") var points: List<Point>? = null,
) {
    fun isRight(): Boolean = right
}
