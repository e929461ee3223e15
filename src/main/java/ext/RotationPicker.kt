/*
 * Returns the list element at an index, or null when out of range.
 */
package ext

fun <T> List<T>.getOrNull(position:Int): T? {
    if (position in 0 until size){
        return get(position)
    }
    return null
}
