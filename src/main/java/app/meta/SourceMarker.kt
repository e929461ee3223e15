/*
 * Declares a property marker annotation that the compiler drops, so nothing reaches the binary.
 */
package app.meta

@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.PROPERTY)
annotation class SourceMarker
