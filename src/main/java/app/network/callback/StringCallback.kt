/*
 * Passes String results to a ResultCallback through onSuccess and HTTP errors through onFailure. A
 * null callback ignores both.
 */
package app.network.callback

import app.net.BaseObserver
import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.HttpExceptionType

class StringCallback(val callback: ResultCallback<String>?) : BaseObserver<String>() {

    /**
     * Passes errorCode as code and errorMessage as message; type unused.
     */
    override fun onHttpError(e: BaseHttpException, type: HttpExceptionType) {
        callback?.onFailure(e.errorCode, e.errorMessage)
    }

    override fun onNext(result: String) {
        callback?.onSuccess(result)
    }
}
