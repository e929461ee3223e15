/*
 * Gives callers one shared entry point to the EventDispatcher. report filters an event through
 * ActiveEventThrottle, saves it, then queues it and starts the thread. flush does the same without
 * a new event. When no device id is known yet, one is requested and work continues only if that
 * request succeeds. On failure a saved event simply stays in the store.
 */
package lib.statistic

import app.stat.DeviceIdStore
import app.stat.InitListener
import com.zalnevan.statistic.event.JBStatisticEvent
import eventstore.EventStore
import statistic.ActiveEventThrottle

object StatisticFacade {
    private val worker = EventDispatcher()

    fun report(event: JBStatisticEvent?) {
        if (!ActiveEventThrottle.shouldRecord(event)) return
        // Saving first lets the dispatcher's empty-queue reload pick this event up from the store.
        EventStore.save(event)

        val mgr = DeviceIdStore
        val devId = mgr.getDeviceId()
        if (devId.isNullOrEmpty()) {
            mgr.requestDeviceId(object : InitListener {
                override fun onResult(success: Boolean) {
                    if (success) {
                        worker.enqueue(event)
                        worker.ensureRunning()
                    }
                }
            })
        } else {
            worker.enqueue(event)
            worker.ensureRunning()
        }
    }

    fun flush() {
        val mgr = DeviceIdStore
        val devId = mgr.getDeviceId()
        // With an id already known, flush only ensures the thread runs and does not reload the
        // store; loadPending runs only on the callback path.
        if (devId.isNullOrEmpty()) {
            mgr.requestDeviceId(object : InitListener {
                override fun onResult(success: Boolean) {
                    if (success) {
                        worker.loadPending()
                        worker.ensureRunning()
                    }
                }
            })
        } else {
            worker.ensureRunning()
        }
    }

    fun stop() {
        worker.stop()
    }
}
