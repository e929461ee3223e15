/*
 * Hands request and response conversion for strings, primitives and their boxed forms to
 * Retrofit's scalars converter, which returns null for any other type.
 */
package converter

import java.lang.reflect.Type
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 * String, primitive and boxed-primitive bodies, read and written as plain text.
 */
class CommonConverterFactory : Converter.Factory() {

    /**
     * A single instance serves both directions.
     */
    private val scalars: ScalarsConverterFactory = ScalarsConverterFactory.create()

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *>? = scalars.responseBodyConverter(type, annotations, retrofit)

    /**
     * A null result lets Retrofit move on to the next registered factory for that parameter type.
     */
    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<Annotation>,
        methodAnnotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody>? =
        scalars.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit)
}
