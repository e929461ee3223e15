/*
 * BooleanExpression subtype with no members of its own, requiring OptInMarker opt-in.
 */
package optin

import dsl.DslApi
import kotlin.SinceKotlin

@DslApi
@OptInMarker
@SinceKotlin("1.3")
interface BooleanLiteral : BooleanExpression
