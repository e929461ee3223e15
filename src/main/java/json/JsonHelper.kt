package json

import com.google.gson.Gson

/**
 * The one shared Gson. `gson`, `gson()` and `converter()` all return the same instance.
 */
object JsonHelper {

    val gson: Gson = Gson()

    fun gson(): Gson = gson

    fun converter(): Gson = gson
}
