package converter

import com.dordenia.common.http.exception.BaseHttpException
import com.google.gson.JsonNull
import com.google.gson.JsonParser
import java.io.IOException
import java.lang.reflect.Type
import okhttp3.RequestBody
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.Converter
import retrofit2.Retrofit

/**
 * The app's own API answers `{code, msg, data}`: a code other than [SUCCESS_CODE] fails as a
 * BaseHttpException with that code and msg, and [delegate] converts `data`. A body without that
 * envelope goes to [delegate] whole; an empty body fails with a plain IOException (an Observable
 * cannot emit the null it would give).
 */
class DelegatingConverterFactory(private val delegate: Converter.Factory) : Converter.Factory() {

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *>? {
        val next = delegate.responseBodyConverter(type, annotations, retrofit) ?: return null
        return Converter<ResponseBody, Any?> { body ->
            val contentType = body.contentType()
            val text = body.use { it.string() }
            if (text.isEmpty()) {
                throw IOException("empty response body")
            }
            val json = runCatching { JsonParser.parseString(text) }.getOrNull()
            if (json == null || !json.isJsonObject || !json.asJsonObject.has(KEY_CODE)) {
                return@Converter next.convert(text.toResponseBody(contentType))
            }
            val envelope = json.asJsonObject
            val code = envelope.get(KEY_CODE).asInt
            val msg = envelope.get(KEY_MSG)?.takeIf { it.isJsonPrimitive }?.asString
            if (code != SUCCESS_CODE) {
                throw BaseHttpException(code, msg)
            }
            next.convert((envelope.get(KEY_DATA) ?: JsonNull.INSTANCE).toString().toResponseBody(contentType))
        }
    }

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<Annotation>,
        methodAnnotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody>? =
        delegate.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit)

    private companion object {
        const val KEY_CODE = "code"
        const val KEY_MSG = "msg"
        const val KEY_DATA = "data"
        const val SUCCESS_CODE = 0
    }
}
