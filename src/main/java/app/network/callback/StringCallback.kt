package app.network.callback

import app.net.BaseObserver
import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.HttpExceptionType

/**
 * A null callback silently drops both results and errors.
 */
class StringCallback(val callback: ResultCallback<String>?) : BaseObserver<String>() {

    /**
     * Passes e.a() as code and e.b() as message; type unused.
     */
    override fun onHttpError(e: BaseHttpException, type: HttpExceptionType) {
        callback?.onFailure(e.a(), e.b())
    }

    override fun onNext(result: String) {
        callback?.onSuccess(result)
    }
}
