/*
 * Background thread that takes entries from the queue in arrival order and passes each one to a
 * single LogSession, so every file write happens on this one thread.
 */
package app.logging

import android.os.Process
import java.util.concurrent.BlockingQueue

class LogWriterThread(
    private val queue: BlockingQueue<LogEntry>
) : Thread() {
    private val session = LogSession()
    /**
     * Volatile so that run sees the flag set by requestStop on another thread.
     */
    @Volatile private var stopRequested = false

    fun requestStop() {
        stopRequested = true
        interrupt()
    }

    override fun run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND)
        while (true) {
            try {
                val entry = queue.take()
                writeEntry(entry)
            } catch (e: InterruptedException) {
                // Interrupts are ignored unless a stop was requested
                if (stopRequested) {
                    // Restores the interrupt status that the caught exception cleared, then leaves
                    // the loop.
                    currentThread().interrupt()
                    return
                }
            }
        }
    }

    fun isStopped(): Boolean {
        return stopRequested
    }

    private fun writeEntry(entry: LogEntry) {
        session.append(entry)
    }
}
