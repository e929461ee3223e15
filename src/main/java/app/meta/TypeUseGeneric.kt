/*
 * Declares a source-only type annotation whose type argument must extend TypeHandler.
 */
package app.meta

@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.TYPE)
annotation class TypeUseGeneric<P : TypeHandler<*>>
