/*
 * Keeps one process-wide cached thread pool, created on the first getInstance call. It runs each
 * submitted task in the background and ignores null tasks.
 */
package com.dordenia.common.utils

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class ThreadPool private constructor() {
    private val executor: ExecutorService = Executors.newCachedThreadPool()

    fun execute(runnable: Runnable?) {
        runnable ?: return
        executor.execute(runnable)
    }

    companion object {
        private val sInstance: ThreadPool by lazy { ThreadPool() }

        @JvmStatic
        fun getInstance(): ThreadPool = sInstance
    }
}
