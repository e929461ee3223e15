package com.zalnevan.scanner.module.basetool.objects

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A kind of thing the scan count can count.
 *
 * @param id category code (101.., 201.., 301..)
 * @param code the name the count service takes
 * @param unit the measure word shown after the count
 */
@Parcelize
data class ScannerCountCategory(
    val id: Int,
    val name: String?,
    val iconRes: Int,
    val code: String?,
    val unit: String?
) : Parcelable
