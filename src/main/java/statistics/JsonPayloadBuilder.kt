/*
 * Builds JSON strings for statistics payloads from an optional agreement or order number plus
 * extra string pairs. Each builder returns null when it has nothing to put, and also when building
 * throws.
 */
package statistics

import org.json.JSONObject

object JsonPayloadBuilder {

    fun buildAgreementJson(agreeNumber: String?, extra: Map<String, String>?): String? {
        // Null is returned only when both inputs are absent. Either one alone is enough, so "A1"
        // with null extra gives {"agreement_no":"A1"}.
        if(agreeNumber.isNullOrEmpty() && extra.isNullOrEmpty()) return null
        return try {
            val jsonObject = JSONObject()
            if (!agreeNumber.isNullOrEmpty()) {
                jsonObject.put("agreement_no", agreeNumber)
            }
            if (!extra.isNullOrEmpty()) {
                // Extras are put after the number, so an extra key named "agreement_no" replaces
                // it.
                extra.entries.forEach { (key, value) ->
                    jsonObject.put(key, value)
                }
            }
            jsonObject.toString()
        } catch (_: Throwable) {
            // Any Throwable becomes null, so callers cannot tell a failure apart from empty input.
            null
        }
    }

    fun mapToJson(map: Map<String, String>?): String? {
        // A null or empty map gives null rather than "{}".
        if (map.isNullOrEmpty()) return null
        return try {
            val jsonObject = JSONObject()
            map.entries.forEach { (key, value) ->
                jsonObject.put(key, value)
            }
            jsonObject.toString()
        } catch (_: Throwable) {
            null
        }
    }

    fun buildOrderJson(orderNumber: String?, extra: Map<String, String>?): String? {
        if(orderNumber.isNullOrEmpty() && extra.isNullOrEmpty()) return null
        return try {
            val jsonObject = JSONObject()
            if (!orderNumber.isNullOrEmpty()) {
                jsonObject.put("order_no", orderNumber)
            }
            if (!extra.isNullOrEmpty()) {
                // As with agreements, an extra "order_no" key overrides orderNumber because it is
                // put afterwards.
                extra.entries.forEach { (key, value) ->
                    jsonObject.put(key, value)
                }
            }
            jsonObject.toString()
        } catch (_: Throwable) {
            null
        }
    }

    fun buildOrderInfoJson(orderNumber: String?, extra: Map<String, String>?): String? {
        // The output is identical to buildOrderJson, including the "order_no" key and the null
        // cases.
        return buildOrderJson(orderNumber, extra)
    }
}
