package com.zalnevan.scanner.module.basetool.objects

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A kind of thing the photo recognition can name (0 general objects, 1 animals, ...).
 */
@Parcelize
data class ScannerRecognizeData(
    val id: Int,
    val name: String?,
    val iconRes: Int,
    val desc: String?
) : Parcelable
