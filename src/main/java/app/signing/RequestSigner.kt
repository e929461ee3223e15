/*
 * Builds the extra parameters that sign an outgoing OkHttp request. collectParams gathers body
 * values and then query values into a signing map, adds one nonce and a timestamp in seconds, and
 * passes that map to computeSign. computeSign sorts the map, appends the host's secret from
 * SecretMapStore and hashes the string with UrlUtils.hash. The returned map holds only nonce,
 * timestamp and sign, so the body and query values are hashed but not returned. Secrets must be
 * loaded into SecretMapStore before signing, or an empty key is used.
 */
package app.signing

import com.dordenia.common.utils.RandomUtils
import com.dordenia.common.utils.UrlUtils
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import app.logging.AppLogger
import okhttp3.FormBody
import okhttp3.MultipartBody
import okhttp3.Request
import okio.Buffer

object RequestSigner {

    fun addSign(signValue: String, signParams: MutableMap<String, String>) {
        signParams["sign"] = signValue
    }

    fun addNonceAndTimestamp(
        nonce: String,
        timestamp: String,
        signParams: MutableMap<String, String>
    ) {
        signParams["nonce"] = nonce
        signParams["timestamp"] = timestamp
    }

    /**
     * Sorted pairs are joined as name=value with "&", then "&key=" and the host secret are
     * appended last before hashing. For example, {timestamp=12, nonce=ab} gives
     * "nonce=ab&timestamp=12&key=...".
     */
    fun computeSign(request: Request, params: Map<String, String>): String {
        // An unknown or empty host gives an empty key, so the string still ends with "&key=" and
        // is hashed anyway.
        val key = SecretMapStore.getSecret(request.url.host)
        val signatureInfoBuffer = StringBuilder()
        var first = true
        // Parameters are joined in key order
        for ((key1, value) in params.toSortedMap()) {
            if (!first) signatureInfoBuffer.append("&")
            signatureInfoBuffer.append(key1).append("=").append(value)
            first = false
        }

        // The log line is written before the secret is appended, so the key is not part of it.
        AppLogger.logErrorTagged("SecurityManager", "URL=" + request.url + ", SI: " + signatureInfoBuffer)
        signatureInfoBuffer.append("&").append("key").append("=").append(key)
        val sign = UrlUtils.hash(signatureInfoBuffer.toString())
        // A null hash result becomes an empty sign instead of an exception.
        return sign ?: ""
    }

    fun collectParams(request: Request): Map<String, String> {
        val params: MutableMap<String, String> = LinkedHashMap<String, String>()
        val signatureParams: MutableMap<String, String> = LinkedHashMap<String, String>()
        addBodyParams(request, signatureParams)
        // Query values are added after body values, so a query name equal to a form field name
        // overwrites that field in the signed set.
        addQueryParams(request, signatureParams)

        // Integer division drops the milliseconds, for example 12345 ms becomes 12.
        var request_time = System.currentTimeMillis() / 1000
        val nonce = RandomUtils.randomString()
        // The same nonce and timestamp go into both maps, so the returned values match the ones
        // that were hashed.
        addNonceAndTimestamp(nonce, request_time.toString(), signatureParams)
        addNonceAndTimestamp(nonce, request_time.toString(), params)
        val sign: String = computeSign(request, signatureParams)
        addSign(sign, params)
        return params
    }

    /**
     * Names and values are stored form-URL-encoded, so the signed string uses encoded text. Form
     * fields with empty values are left out.
     */
    private fun addBodyParams(request: Request, map: MutableMap<String, String>) {
        val requestBody = request.body
        if (requestBody is FormBody) {
            val formBody = requestBody
            for (i in 0..<formBody.size) {
                val value: String = formBody.value(i)
                if (value.isNotEmpty()) {
                    val name = URLEncoder.encode(formBody.name(i))
                    val encodeValue = URLEncoder.encode(value)
                    map[name] = encodeValue
                }
            }
        } else if (requestBody != null) {
            if (requestBody is MultipartBody) {
                for (it in requestBody.parts) {
                    val headers = it.headers

                    val contentDisposition = headers?.get("Content-Disposition")
                    // Takes the name attribute, so `form-data; name="file"; filename="a.txt"`
                    // yields "file". "filename" is not matched because it is not directly after a
                    // semicolon and spaces.
                    val name = contentDisposition?.let { Regex("(?:^|;)\\s*name=\"?([^\";]*)").find(it)?.groupValues?.get(1) }
                    val ct = it.body.contentType()

                    AppLogger.logErrorTagged("SecurityManager", "request body -part -> name=" + name + ", ct=" + ct)
                    if (name == null) continue
                    // A part with no content type is read as UTF-8 text. A JSON part contributes a
                    // hash of its text. Parts of any other type add nothing.
                    if (ct == null) {
                        val buffer = Buffer()
                        it.body.writeTo(buffer)
                        val value = buffer.readString(StandardCharsets.UTF_8)
                        map[name] = URLEncoder.encode(value)
                    } else if ("application" == ct.type && "json" == ct.subtype) {
                        var charset = ct.charset(StandardCharsets.UTF_8)
                        if (charset == null) {
                            charset = StandardCharsets.UTF_8
                        }
                        val buffer = Buffer()
                        it.body.writeTo(buffer)
                        val rawValue = buffer.readString(charset)
                        val value = UrlUtils.hash(rawValue)
                        map[name] = URLEncoder.encode(value)
                    }
                }
            } else {
                // Only a JSON body is signed here, under the fixed name "hash". Other content
                // types add nothing.
                val ct = requestBody.contentType()
                AppLogger.logErrorTagged("SecurityManager", "request body -> contentType=" + ct)
                if (ct != null && "application".equals(ct.type) && "json".equals(ct.subtype)) {
                    var charset = ct.charset(StandardCharsets.UTF_8)
                    if (charset == null) {
                        charset = StandardCharsets.UTF_8
                    }
                    val buffer = Buffer()
                    requestBody.writeTo(buffer)
                    val rawValue = buffer.readString(charset)
                    val value = UrlUtils.hash(rawValue)
                    map["hash"] = URLEncoder.encode(value)
                }
            }
        }
    }

    /**
     * Only the first value of each name is used, so ?a=1&a=2 signs a=1. Empty names and empty
     * values are skipped. OkHttp returns decoded values, which are re-encoded here.
     */
    private fun addQueryParams(request: Request, map: MutableMap<String, String>) {
        for (queryParameterName in request.url.queryParameterNames) {
            if (queryParameterName.isEmpty()) continue
            val encodedValues = request.url.queryParameterValues(queryParameterName)
            if (encodedValues.isEmpty()) continue
            val encodedValue = encodedValues[0]
            if (encodedValue.isNullOrEmpty()) continue
            map[URLEncoder.encode(queryParameterName)] = URLEncoder.encode(encodedValue)
        }
    }
}
