/*
 * Repeatable marker for classes and properties, discarded after compiling source.
 */
package app.parcel

@Repeatable
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.CLASS, AnnotationTarget.PROPERTY)
annotation class ParcelRepeatable {
}
