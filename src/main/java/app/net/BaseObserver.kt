/*
 * Base RxJava observer that keeps the subscription's Disposable for cancel and isDisposed and
 * calls onStart on subscribe. It routes every error into onHttpError, along with a type that
 * classifies where the error came from. Subclasses override onStart, onNext and onHttpError, and
 * onError itself is final.
 */
package app.net

import app.http.error.HttpErrorConverter
import app.logging.AppLogger
import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.HttpExceptionType
import com.dordenia.common.http.exception.UnknownException
import io.reactivex.disposables.Disposable
import io.reactivex.Observer as StreamObserver
import retrofit2.HttpException

/**
 * Observer基类封装
 */
abstract class BaseObserver<T> : StreamObserver<T>, Cancelable {

    private var disposable: Disposable? = null

    override fun onSubscribe(d: Disposable) {
        this.disposable = d
        onStart()
    }

    override fun cancel() {
        if (disposable != null && !disposable!!.isDisposed) {
            disposable!!.dispose()
        }
    }

    /**
     * Reports false before onSubscribe has run, since no Disposable is held yet.
     */
    override fun isDisposed(): Boolean {
        return disposable?.isDisposed ?: false
    }

    /**
     * Exceptions that are already BaseHttpException pass through as internal, and Retrofit HTTP
     * status failures are converted. Anything else becomes an UnknownException that carries only
     * the original message.
     */
    final override fun onError(e: Throwable) {
        when (e) {
            is BaseHttpException -> {
                onHttpError(e, HttpExceptionType.EX_INTERNAL_TYPE)
            }
            is HttpException -> {
                val apiException = HttpErrorConverter.convert(e)
                onHttpError(apiException, HttpExceptionType.EX_STD_HTTP_TYPE)
            }
            else -> {
                onHttpError(UnknownException(e.message), HttpExceptionType.EX_UNKNOWN_TYPE)
            }
        }
    }

    open fun onStart() {}

    override fun onComplete() {}

    open fun onHttpError(e: BaseHttpException, type: HttpExceptionType) {
        AppLogger.logError("HTTP ERROR $e, $type")
    }

}
