/*
 * Turns a Retrofit HttpException into a BaseHttpException that keeps the HTTP status and message,
 * and adds the business code and message when the error body parses as a JSON object.
 */
package app.http.error

import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.utils.JsonUtils
import retrofit2.HttpException

object HttpErrorConverter {

    fun convert(error: HttpException) : BaseHttpException {
        val httpStatus = error.code()
        val httpMessage = error.message()
        // A missing response or body gives null, which falls through to the status-only result.
        val httpResponseBody = error.response()?.errorBody()?.string()
        if (!httpResponseBody.isNullOrEmpty()) {
            val jsonObject = JsonUtils.toJsonObject(httpResponseBody)
            if (jsonObject != null) {
                // A body without a "code" field gives 0.
                val bizCode = JsonUtils.getInt(jsonObject, "code", 0)
                val bizMessage = JsonUtils.getString(jsonObject, "msg")
                return BaseHttpException(httpStatus, httpMessage, bizCode, bizMessage)
            }
        }
        return BaseHttpException(httpStatus, httpMessage)
    }

}
