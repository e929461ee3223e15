/*
 * Forwards download events to a ProgressListener by posting each callback to the given Handler, so
 * the listener runs on that handler's thread. Start, completion and error are posted on every
 * call, while progress is throttled to one post per 100 ms. A null handler or listener drops
 * events without notice.
 */
package download

import android.os.Handler
import java.io.File

/**
 * 进度通知器，负责通过Handler向监听器传递进度和状态信息
 * 提供节流机制，限制进度更新的频率
 */
class ProgressNotifier internal constructor(private val handler: Handler?, private val listener: ProgressListener?) {
    // 记录上次发送进度通知的时间戳
    private var lastProgressTime: Long = 0

    /**
     * 通知下载开始
     */
    fun notifyStart() {
        handler?.post { listener?.onStart() }
    }

    /**
     * 通知下载完成
     */
    fun notifyComplete(file: File) {
        handler?.post { listener?.onComplete(file) }
    }

    /**
     * 通知下载错误
     */
    fun notifyError(message: String?) {
        handler?.post { listener?.onError(message) }
    }

    /**
     * 通知下载进度（带节流机制）
     */
    fun notifyProgress(currentSize: Long, totalSize: Long) {
        val currentTime = System.currentTimeMillis()
        // The first call always passes because lastProgressTime starts at 0. For example, calls at
        // 1000, 1050 and 1100 ms post at 1000 and 1100 but skip 1050.
        if (currentTime - lastProgressTime >= LIMIT_SEND_SPACE) {
            handler?.post { listener?.onProgress(currentSize, totalSize) }
            // The timestamp moves only when a post happens, so skipped calls do not extend the
            // window.
            lastProgressTime = currentTime
        }
    }

    companion object {
        // 进度通知的最小间隔（毫秒）
        private const val LIMIT_SEND_SPACE = 100L
    }
}
