package com.zalnevan.scanner.module.basetool.objects

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One counting category (101 steel pipe …), see CountCategoryRegistry. [code] is the value the
 * count service takes as "type"; [unit] is the measure word shown after the count.
 */
@Parcelize
data class ScannerCountCategory(
    val id: Int,
    val name: String?,
    val iconRes: Int,
    val code: String?,
    val unit: String?
) : Parcelable
