package app.math

import kotlin.math.roundToInt

object MathUtils {

    /** Rounds half up to a whole number, e.g. 1.5 -> 2, 1.49 -> 1. */
    fun roundUp(value: Float): Int = Math.round(value)

    /** Rounds to the nearest whole number, e.g. 44.6 -> 45. */
    fun roundToInt(value: Float): Int = value.roundToInt()
}
