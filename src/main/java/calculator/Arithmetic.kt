/*
 * Parses both strings as BigDecimal, so malformed input throws. divide rounds to 16 significant
 * digits, e.g. 1/3 gives 0.3333333333333333, and a zero divisor throws.
 */
package calculator

import java.math.BigDecimal
import java.math.MathContext

/**
 * Exact decimal arithmetic on number strings, so 0.1 + 0.2 gives 0.3.
 */
object Arithmetic {
    fun add(a: String, b: String): BigDecimal = BigDecimal(a).add(BigDecimal(b))

    fun subtract(a: String, b: String): BigDecimal = BigDecimal(a).subtract(BigDecimal(b))

    fun multiply(a: String, b: String): BigDecimal = BigDecimal(a).multiply(BigDecimal(b))

    fun divide(a: String, b: String): BigDecimal = BigDecimal(a).divide(BigDecimal(b), MathContext.DECIMAL64)
}
