/*
 * Queues statistic events and sends them from one background thread. Events are saved in
 * EventStore before they get here, so an empty queue is refilled from the store. The
 * DispatchThread takes each item and sends it, and the event is deleted from the store only after
 * a successful report. ensureRunning starts a thread when none is alive, and stop queues a
 * shutdown event and drops the thread reference. The outer methods are synchronized on the
 * dispatcher.
 */
package lib.statistic

import android.os.Process
import app.config.AppConfig
import app.logging.AppLogger
import com.zalnevan.statistic.event.JBStatisticEvent
import com.dordenia.common.utils.NetworkUtils
import eventstore.EventStore
import java.io.IOException
import java.util.Calendar
import java.util.concurrent.LinkedBlockingQueue
import statistic.StatisticEventFactory
import statistic2.StatHttpManager

class EventDispatcher {
    val queue: LinkedBlockingQueue<QueuedEvent> = LinkedBlockingQueue()
    var thread: DispatchThread? = null

    @Synchronized
    fun loadPending() {
        // Reloading only when empty keeps events that are already queued from being loaded a
        // second time.
        if (queue.isEmpty()) {
            val pending: List<JBStatisticEvent>? = EventStore.loadEvents(Calendar.getInstance())
            if (pending != null && !pending.isEmpty()) {
                for (ev in pending) queue.put(QueuedEvent(ev))
            }
        }
    }

    // An empty queue is refilled from the store, which already holds the new event.
    @Synchronized
    fun enqueue(event: JBStatisticEvent?) {
        if (queue.isEmpty()) {
            val pending: List<JBStatisticEvent>? = EventStore.loadEvents(Calendar.getInstance())
            if (pending != null && !pending.isEmpty()) {
                for (ev in pending) queue.put(QueuedEvent(ev))
            }
            return
        }
        // On this path only the given event is appended, and a null event adds nothing.
        if (event != null) queue.put(QueuedEvent(event))
    }

    @Synchronized
    fun ensureRunning() {
        // A missing or finished thread is replaced by a new one that reads the same queue, so
        // queued items survive a thread exit.
        if (thread != null && thread!!.isAlive()) return
        val t = DispatchThread(queue)
        thread = t
        t.start()
    }

    @Synchronized
    fun stop() {
        // The shutdown item goes behind pending items, so those are taken first. Clearing the
        // reference lets the next ensureRunning start a new thread.
        thread?.enqueueEvent()
        thread = null
    }

    class QueuedEvent(mStatEvent: JBStatisticEvent) {
        val event: JBStatisticEvent
        var done: Boolean = false

        init {
            this.event = mStatEvent
            this.done = false
        }

        @Throws(IOException::class)
        fun send() {
            // Without a network the item is dropped from the queue but its stored copy remains, so
            // it is retried only after a later reload from the store.
            if (!NetworkUtils.isNetworkConnected(AppConfig.getAppContext())) return
            // The stored copy is deleted only when canReport and reportEvent are both true.
            if (EventStore.canReport(event.eventKey()) && StatHttpManager.reportEvent(event)) {
                EventStore.delete(event)
            }
        }

        // An event of type -1 stops the dispatch thread.
        val isPoison: Boolean
            get() = event.type == -1

        val isDone: Boolean
            get() = done

        fun markDone() {
            done = true
        }
    }

    class DispatchThread(private val queue: LinkedBlockingQueue<QueuedEvent>) : Thread() {
        override fun run() {
            // 10 is the Android background thread priority.
            Process.setThreadPriority(10)
            while (true) {
                try {
                    val item = queue.take()
                    if (item.isPoison) break
                    // Items marked done are skipped without sending.
                    if (!item.isDone) {
                        item.send()
                    }
                } catch (ignored: Throwable) {
                    ignored.printStackTrace()
                }
            }
        }

        fun enqueueEvent() {
            try {
                queue.put(QueuedEvent(StatisticEventFactory.createShutdownEvent()))
            } catch (error: Throwable) {
                AppLogger.logErrorWithThrowable("Utils.runSafety", error)
            }
        }
    }
}
