/*
 * Top-level compile-time copies of the JDK's E and PI constants.
 */
package app.math

@SinceKotlin("1.2")
const val E: Double = Math.E

@SinceKotlin("1.2")
const val PI: Double = Math.PI
