/*
 * Extension functions and properties on Int, Float, Double and Number, plus the DensityUtils
 * object, all delegate to ScreenUtils.dpToPxCompat or ScreenUtils.spToPxCompat and return a Float.
 * Double receivers are narrowed to Float first.
 */
package app.units

import com.dordenia.common.utils.ScreenUtils

fun Int.toDp(): Float = ScreenUtils.dpToPxCompat(this)

fun Float.toDp(): Float = ScreenUtils.dpToPxCompat(this)

/**
 * Narrowing a Double to Float drops precision beyond about seven significant digits before the
 * conversion runs.
 */
fun Double.toDp(): Float = ScreenUtils.dpToPxCompat(this.toFloat())

fun Int.toSp(): Float = ScreenUtils.spToPxCompat(this)

fun Float.toSp(): Float = ScreenUtils.spToPxCompat(this)

fun Double.toSp(): Float = ScreenUtils.spToPxCompat(this.toFloat())

val Number.dp: Float get() = ScreenUtils.dpToPxCompat(this)

val Number.sp: Float get() = ScreenUtils.spToPxCompat(this)

object DensityUtils {

    fun toDp(value: Number): Float = ScreenUtils.dpToPxCompat(value)

    fun toSp(value: Number): Float = ScreenUtils.spToPxCompat(value)

    fun intToDp(value: Int): Float = toDp(value)

    fun dp(value: Number): Float = toDp(value)
}
