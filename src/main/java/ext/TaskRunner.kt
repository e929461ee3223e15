/*
 * Runs blocks on the RxJava io scheduler, delivers their outcomes on the Android main thread, and
 * stores enums in a Bundle by constant name. runAsync wraps a block in an Observable that only
 * signals completion, then subscribes with no observer. runAsyncWithCallback emits the block's
 * non-null result, or an error when it returns null, and its observer turns either outcome into
 * one callback call. TaskRunner forwards each of its entry points to one of these two functions.
 */
package ext

import android.os.Bundle
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

inline fun <reified T : Enum<T>> Bundle.getEnum(key: String, default: T): T {
    // A missing key yields default, but a stored string that is not a constant name of T makes
    // enumValueOf throw IllegalArgumentException.
    return getString(key)?.let { enumValueOf<T>(it) } ?: default
}

fun Bundle.putEnum(key: String, value: Enum<*>) {
    // Only the constant's name is stored, so renaming a constant stops getEnum from reading older
    // values back.
    putString(key, value.name)
}

fun <T : Any> runAsync(block: () -> T){
    val observable = Observable.create<T> { emitCompletion(block, it) }

    observable.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe()
}

fun <T : Any> runAsyncWithCallback(block: () -> T?, complete: (T?) -> Unit){
    val observable = Observable.create<T> { emitResult(block, it) }

    val observer = object : Observer<T> {

        override fun onSubscribe(d: Disposable) {

        }

        // Both a thrown exception in block and a null result arrive here, so the callback gets
        // null on the main thread.
        override fun onError(e: Throwable) {
            complete.invoke(null)
        }

        override fun onComplete() {

        }

        // Called only for a non-null result, so a non-null callback argument always means success.
        override fun onNext(t: T) {
            complete.invoke(t)
        }
    }

    observable.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(observer)
}

/**
 * A null result becomes an error, which the observer in runAsyncWithCallback maps back to a null
 * callback argument.
 */
private fun <T : Any> emitResult(block: () -> T?, emitter: ObservableEmitter<T>) {
    val result = block.invoke()
    if (result != null) {
        emitter.onNext(result)
    } else {
        emitter.onError( Exception("result is null"))
    }

    emitter.onComplete()
}

/**
 * The block's return value is discarded; only completion is signalled.
 */
private fun <T : Any> emitCompletion(block: () -> T, emitter: ObservableEmitter<T>) {
    block.invoke()
    emitter.onComplete()
}

/**
 * The same work under the names callers use: a block alone runs like [runAsync]; a task with a
 * callback runs like [runAsyncWithCallback], the callback getting null if the task fails.
 */
@Suppress("UNCHECKED_CAST")
object TaskRunner {

    fun execute(block: () -> Unit) = ext.runAsync(block)

    fun runInBackground(block: () -> Unit) = ext.runAsync(block)

    fun <T> execute(task: () -> T?, callback: (T?) -> Unit) = runWithCallback(task, callback)

    fun <T> executeWithCallback(task: () -> T?, callback: (T?) -> Unit) = runWithCallback(task, callback)

    fun <T> executeWithResult(task: () -> T?, callback: (T?) -> Unit) = runWithCallback(task, callback)

    fun <T> executeForResult(task: () -> T?, callback: (T?) -> Unit) = runWithCallback(task, callback)

    fun <T> executeThen(task: () -> T?, callback: (T?) -> Unit) = runWithCallback(task, callback)

    fun <T> runInBackground(task: () -> T?, callback: (T?) -> Unit) = runWithCallback(task, callback)

    fun <T> runInBackgroundForResult(task: () -> T?, callback: (T?) -> Unit) = runWithCallback(task, callback)

    fun <T> runInBackgroundWithResult(task: () -> T?, callback: (T?) -> Unit) = runWithCallback(task, callback)

    fun <T> runAsync(task: () -> T?, callback: (T?) -> Unit) = runWithCallback(task, callback)

    /**
     * The task is run as Any because runAsyncWithCallback needs T : Any while these T are
     * unbounded; the result is cast back unchecked.
     */
    private fun <T> runWithCallback(task: () -> T?, callback: (T?) -> Unit) =
        runAsyncWithCallback<Any>(task) { callback(it as T?) }
}
