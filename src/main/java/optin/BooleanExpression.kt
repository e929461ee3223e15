/*
 * Opt-in expression type whose infix evaluate maps a Boolean to an ExpressionResult.
 */
package optin

import dsl.DslApi
import kotlin.SinceKotlin

@DslApi
@OptInMarker
@SinceKotlin("1.3")
interface BooleanExpression : Expression {

    @DslApi
    @OptInMarker
    infix fun evaluate(booleanExpression: Boolean): ExpressionResult
}
