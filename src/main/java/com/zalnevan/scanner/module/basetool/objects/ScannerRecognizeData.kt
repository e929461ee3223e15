package com.zalnevan.scanner.module.basetool.objects

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One recognition category (0 general … 8 landmark), see RecognizeDataRegistry.
 */
@Parcelize
data class ScannerRecognizeData(
    val id: Int,
    val name: String?,
    val iconRes: Int,
    val desc: String?
) : Parcelable {
    /** The category id, read as the kind of recognition to run. */
    val type: Int
        get() = id
}
