/*
 * Wraps one SharedPreferences file. The scalar getters and putters go straight to it, while the
 * list and array methods pass through getJsonArray and putJsonArray, which keep the values as a
 * JSON array string under the key. Because of that, getString on a list key returns the raw JSON
 * text. getIntList on a key holding an ordinary string returns null unless that text parses as an
 * array.
 */
package app.storage

import android.content.Context
import android.content.SharedPreferences
import org.json.JSONArray
import org.json.JSONObject

/**
 * Plain SharedPreferences access. A null spName opens the default preferences file. Arrays and
 * lists are stored as JSON array strings. Every put commits and returns whether the write succeeded.
 */
class PrefsBackend(context: Context, spName: String? = null) {

    /**
     * The fallback name is the package name plus "_preferences", which is the file the default
     * shared preferences use, so a null spName shares storage with them.
     */
    private val prefs: SharedPreferences = context.getSharedPreferences(
        spName ?: "${context.packageName}_preferences", Context.MODE_PRIVATE
    )

    fun contains(key: String?): Boolean = prefs.contains(key)

    fun getBoolean(key: String?, defaultValue: Boolean): Boolean = prefs.getBoolean(key, defaultValue)

    fun getFloat(key: String?, defaultValue: Float): Float = prefs.getFloat(key, defaultValue)

    fun getInt(key: String?, defaultValue: Int): Int = prefs.getInt(key, defaultValue)

    fun getLong(key: String?, defaultValue: Long): Long = prefs.getLong(key, defaultValue)

    fun getString(key: String?, defaultValue: String?): String? = prefs.getString(key, defaultValue)

    fun getIntList(key: String?): List<Int>? {
        val array = getJsonArray(key) ?: return null
        // Each element is read with JSONArray.getInt, so a non-numeric element throws rather than
        // being skipped; e.g. stored "[1,2]" gives listOf(1, 2).
        return (0 until array.length()).map { array.getInt(it) }
    }

    fun getIntArray(key: String?): IntArray? = getIntList(key)?.toIntArray()

    fun getStringList(key: String?): List<String?>? {
        val array = getJsonArray(key) ?: return null
        // Nulls written by putJsonArray come back as null entries, so a list like ["a", null]
        // round-trips with its null in place.
        return (0 until array.length()).map { if (array.isNull(it)) null else array.getString(it) }
    }

    fun getStringArray(key: String?): Array<String?>? = getStringList(key)?.toTypedArray()

    /**
     * Each put opens its own editor and commits synchronously, so writing several keys costs one
     * disk write per call.
     */
    fun putBoolean(key: String?, value: Boolean): Boolean = prefs.edit().putBoolean(key, value).commit()

    fun putFloat(key: String?, value: Float): Boolean = prefs.edit().putFloat(key, value).commit()

    fun putInt(key: String?, value: Int): Boolean = prefs.edit().putInt(key, value).commit()

    fun putLong(key: String?, value: Long): Boolean = prefs.edit().putLong(key, value).commit()

    fun putString(key: String?, value: String?): Boolean = prefs.edit().putString(key, value).commit()

    fun putIntList(key: String?, value: List<Int>?): Boolean = putJsonArray(key, value)

    fun putIntArray(key: String?, value: IntArray?): Boolean = putJsonArray(key, value?.toList())

    fun putStringList(key: String?, value: List<String?>?): Boolean = putJsonArray(key, value)

    fun putStringArray(key: String?, value: Array<String?>?): Boolean = putJsonArray(key, value?.toList())

    fun remove(key: String?): Boolean = prefs.edit().remove(key).commit()

    // A value that is missing or not a JSON array reads as null.
    private fun getJsonArray(key: String?): JSONArray? {
        val json = prefs.getString(key, null) ?: return null
        return try {
            JSONArray(json)
        } catch (e: Exception) {
            null
        }
    }

    // A null value removes the key.
    private fun putJsonArray(key: String?, value: List<Any?>?): Boolean {
        if (value == null) {
            return remove(key)
        }
        val array = JSONArray()
        // Null elements are stored as JSONObject.NULL, which serializes to JSON null and which
        // getStringList turns back into null.
        value.forEach { array.put(it ?: JSONObject.NULL) }
        return putString(key, array.toString())
    }
}
