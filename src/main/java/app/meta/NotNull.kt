/*
 * Declares a type-use marker annotation kept in binaries but invisible to reflection.
 */
package app.meta

@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.TYPE)
annotation class NotNull
