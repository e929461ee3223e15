/*
 * Marker for type usages, kept in class files but not reflectable.
 */
package app.parcel

@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.TYPE)
annotation class ParcelTypeUse {
}
