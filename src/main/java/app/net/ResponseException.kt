/*
 * Turns a failed Retrofit response into a BaseHttpException, adding the server's code and msg
 * fields when the error body parses as a JSON object.
 */
package app.net

import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.utils.JsonUtils
import java.io.IOException
import retrofit2.Response

/**
 * Retrofit Response 转换为 HttpException
 */
@Throws(IOException::class)
fun <T> Response<T>.toHttpException(): BaseHttpException {
    val code = this.code()
    val message: String? = this.message()

    // string() reads and closes the error body, so this is the one chance to read it from this
    // response.
    val errorString = this.errorBody()?.string()
    if (!errorString.isNullOrEmpty()) {
        val jsonObject = JsonUtils.parseObject(errorString)
        if (jsonObject != null) {
            // A missing code field falls back to 0.
            val responseErrorCode = JsonUtils.getInt(jsonObject, "code", 0)
            val responseMessage = JsonUtils.getString(jsonObject, "msg")
            return BaseHttpException(code, message, responseErrorCode, responseMessage)
        }
    }

    return BaseHttpException(code, message)
}
