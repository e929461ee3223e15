/*
 * A one-argument callable, contravariant in input and covariant in result.
 */
package app.functional

interface Mapper<in P1, out R> : Function<R> {
    operator fun invoke(p1: P1): R
}
