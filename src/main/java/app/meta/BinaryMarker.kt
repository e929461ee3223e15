/*
 * Declares a class marker annotation kept in compiled binaries but hidden from reflection.
 */
package app.meta

@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS)
annotation class BinaryMarker
