/*
 * Double tolerances built on machine epsilon, Math.ulp(1.0), with its square and fourth roots and
 * their inverses, plus ln 2.
 */
package app.math

object MathConstants {
    @JvmField
    val LN2: Double = Math.log(2.0)

    @JvmField
    val EPSILON: Double = Math.ulp(1.0)

    @JvmField
    val SQRT_EPSILON : Double = Math.sqrt(EPSILON)

    @JvmField
    val SQRT_SQRT_EPSILON: Double = Math.sqrt(SQRT_EPSILON)

    @JvmField
    val INV_SQRT_EPSILON: Double = 1.0 / SQRT_EPSILON

    @JvmField
    val INV_SQRT_SQRT_EPSILON: Double = 1.0 / SQRT_SQRT_EPSILON

}
