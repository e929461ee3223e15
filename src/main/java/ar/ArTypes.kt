/*
 * Integer codes that ArSessionFactory uses to pick the AR backend.
 */
package ar

object ArTypes {
    const val TYPE_FIRST = 0
    const val TYPE_SECOND = 1
}
