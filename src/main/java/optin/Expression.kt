/*
 * Root interface of the expression hierarchy; any use requires opting in to OptInMarker.
 */
package optin

import dsl.DslApi
import kotlin.SinceKotlin

@DslApi
@OptInMarker
@SinceKotlin("1.3")
interface Expression
