/*
 * Marker for type usages that is not kept in compiled output.
 */
package app.parcel

@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.TYPE)
annotation class ParcelTypeArgument {
}
