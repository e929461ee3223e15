/*
 * Type returned by BooleanExpression.evaluate, itself an Expression needing OptInMarker opt-in.
 */
package optin

import dsl.DslApi
import kotlin.SinceKotlin

@DslApi
@OptInMarker
@SinceKotlin("1.3")
interface ExpressionResult : Expression
