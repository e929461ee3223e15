/*
 * Memberless Expression subtype; callers must opt in to OptInMarker.
 */
package optin

import dsl.DslApi
import kotlin.SinceKotlin

@DslApi
@OptInMarker
@SinceKotlin("1.3")
interface ExpressionNode : Expression
