/*
 * Helpers that run a block on the RxJava io scheduler and send any result or terminal signal to
 * the Android main thread, plus wrappers that turn a thrown Throwable into a null result. Each
 * runner builds an Observable whose create lambda calls the block and then completes the emitter,
 * and subscribes to it at once without handing back the Disposable, so callers cannot cancel the
 * work. closeQuietly closes a Closeable and drops any failure.
 */
package com.dordenia.common.utils

import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import app.logging.AppLogger
import java.io.Closeable

@Deprecated("use runInRxJava replace")
fun <T> runInRxJavaDeprecated(block: () -> T) {
    // The block's return value is discarded; only completion is signalled, so the Int type is
    // never emitted.
    Observable.create<Int> { emitObservableWithBlockInternal(block, it) }
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe()
}

@Suppress("NOTHING_TO_INLINE")
private inline fun <T> emitObservableWithBlockInternal(block: () -> T, it: ObservableEmitter<Int>) {
    block.invoke()
    it.onComplete()
}

fun <T : Any> runInRxJava(block: () -> T) {
    Observable.create<T> { emitObservableWithBlock(block, it) }
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe()
}

private fun <T : Any> emitObservableWithBlock(block: () -> T, it: ObservableEmitter<T>) {
    block.invoke()
    it.onComplete()
}

@Deprecated("use runInRxJava replace")
fun runInRxJavaWithFinally(block: () -> Unit, final: () -> Unit) {
    // Because Observable.create routes a Throwable thrown by the block to onError, final runs on
    // the main thread whether the block finishes or throws.
    Observable.create { emitter: ObservableEmitter<Unit> ->
        emitObservableWithBlockUnit(block, emitter)
    }.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            object : Observer<Unit> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(t: Unit) {
                }

                override fun onError(e: Throwable) {
                    final.invoke()
                }

                override fun onComplete() {
                    final.invoke()
                }
            }
        )
}

private fun emitObservableWithBlockUnit(block: () -> Unit, it: ObservableEmitter<Unit>) {
    block.invoke()
    it.onComplete()
}

/**
 * complete is called once on the main thread with the block's result, or with null when the block
 * returns null or throws.
 */
fun <T : Any> runInRxJavaWithCallback(block: () -> T?, complete: (T?) -> Unit) {
    val observable = Observable.create { emitter: ObservableEmitter<T> ->
        emitObservableWithBlockResultInternal(block, emitter)
    }
    val observer = object : Observer<T> {
        override fun onSubscribe(d: Disposable) {
        }

        override fun onNext(t: T) {
            complete.invoke(t)
        }

        override fun onError(e: Throwable) {
            // Both a null result and an exception thrown by the block arrive here, so callers
            // cannot tell the two apart.
            complete.invoke(null)
        }

        override fun onComplete() {
        }

    }

    observable.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(observer)
}

private fun <T : Any> emitObservableWithBlockResultInternal(block: () -> T?, emitter: ObservableEmitter<T>) {
    val result = block.invoke()
    result?.let {
        emitter.onNext(result)
    } ?: emitter.onError(Exception("result is null"))
    emitter.onComplete()
}

@Deprecated("use runCatching replace")
@Suppress("DeprecatedCallableAddReplaceWith", "NOTHING_TO_INLINE", "unused")
inline fun <T> runSafetySilent(block: () -> T): T? {
    return try {
        block()
    } catch (throwable: Throwable) {
        AppLogger.logErrorWithThrowable("Utils.runSafetySilent", throwable)
        null
    }
}

@Deprecated("use runCatching replace")
@Suppress("DeprecatedCallableAddReplaceWith", "NOTHING_TO_INLINE", "unused")
inline fun <T> runSafety(block: () -> T): T? {
    return try {
        block()
    } catch (throwable: Throwable) {
        AppLogger.logErrorWithThrowable("Utils.runSafety", throwable)
        null
    }
}

@Deprecated("use runCatching replace")
@Suppress("DeprecatedCallableAddReplaceWith", "NOTHING_TO_INLINE", "unused")
inline fun <T, R> T.runSafetyWithSilent(block: (T) -> R): R? {
    return try {
        block(this)
    } catch (throwable: Throwable) {
        null
    }
}

@Deprecated("use runCatching replace")
@Suppress("DeprecatedCallableAddReplaceWith", "NOTHING_TO_INLINE", "unused")
inline fun <T, R> T.runSafetyWith(block: (T) -> R): R? {
    return try {
        block(this)
    } catch (throwable: Throwable) {
        AppLogger.logErrorWithThrowable("Utils.runSafety", throwable)
        null
    }
}

@Suppress("unused")
fun closeQuietly(closeable: Closeable?) {
    closeable ?: return
    // runCatching swallows any exception thrown by close, so the call never throws.
    runCatching { closeable.close() }
}

/**
 * Without a distinct JVM name, both closeQuietly functions would have the same JVM signature,
 * closeQuietly(Closeable).
 */
@JvmName("closeQuietlyReceiver")
fun Closeable?.closeQuietly() = closeQuietly(this)
