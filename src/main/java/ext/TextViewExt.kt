/*
 * Sets one side's compound drawable on a TextView by resource id, passing 0 for the other three
 * sides so those are cleared; the default 0 clears all four.
 */
package ext

import android.widget.TextView
import androidx.annotation.DrawableRes

fun TextView.setDrawableTop(@DrawableRes id: Int = 0) {
    setCompoundDrawablesWithIntrinsicBounds(0, id, 0, 0)
}

fun TextView.setDrawableLeft(@DrawableRes id: Int = 0) {
    setCompoundDrawablesWithIntrinsicBounds(id, 0, 0, 0)
}

fun TextView.setDrawableRight(@DrawableRes id: Int = 0) {
    setCompoundDrawablesWithIntrinsicBounds(0, 0, id, 0)
}

fun TextView.setDrawableBottom(@DrawableRes id: Int = 0) {
    setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, id)
}
