/*
 * The success and failure callbacks through which a typed HTTP request reports its outcome.
 */
package app.network

import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.HttpExceptionType

interface HttpCallback<T> {

    fun onSuccess(result: T)

    fun onFailure(ex: BaseHttpException, type: HttpExceptionType)

}
