/*
 * Opt-in annotation; uses without opting in fail to compile, RequiresOptIn's default level.
 */
package optin

import kotlin.RequiresOptIn
import kotlin.SinceKotlin
import kotlin.annotation.AnnotationRetention

@MustBeDocumented
@Retention(AnnotationRetention.BINARY)
@RequiresOptIn
@SinceKotlin("1.3")
annotation class OptInMarker
