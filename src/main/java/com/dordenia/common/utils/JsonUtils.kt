package com.dordenia.common.utils

import org.json.JSONObject

object JsonUtils {

    /**
     * Returns null for null, empty or malformed text, or text that is not a JSON object.
     */
    @JvmStatic
    fun parseObject(json: String?): JSONObject? {
        if (json.isNullOrEmpty()) {
            return null
        }
        return runCatching { JSONObject(json) }.getOrNull()
    }

    @JvmStatic
    fun toJsonObject(json: String?): JSONObject? = parseObject(json)

    @JvmStatic
    fun getInt(jsonObject: JSONObject?, key: String, defaultValue: Int = 0): Int {
        return jsonObject?.optInt(key, defaultValue) ?: defaultValue
    }

    /**
     * A missing key or a JSON null gives null.
     */
    @JvmStatic
    fun getString(jsonObject: JSONObject?, key: String, defaultValue: String? = null): String? {
        if (jsonObject == null || !jsonObject.has(key) || jsonObject.isNull(key)) {
            return defaultValue
        }
        return jsonObject.optString(key, defaultValue)
    }

    @JvmStatic
    fun getBoolean(jsonObject: JSONObject?, key: String, defaultValue: Boolean = false): Boolean {
        return jsonObject?.optBoolean(key, defaultValue) ?: defaultValue
    }
}
