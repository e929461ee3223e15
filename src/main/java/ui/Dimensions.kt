/*
 * Converts a dp count to whole pixels with system display metrics, truncating fractions.
 */
package ui

import android.content.res.Resources
import android.util.TypedValue

fun Int.dpToPx(): Int {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this.toFloat(),
        Resources.getSystem().displayMetrics
    ).toInt()
}
