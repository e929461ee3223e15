package compat

import android.os.Handler
import android.os.Message

/**
 * Callback put on ActivityThread's handler before Android O: before a service or activity stops or
 * pauses, the pending SharedPreferences work is dropped so that the main thread does not wait on it.
 * It returns false, so the handler goes on with each message as usual.
 */
class ActivityThreadHandlerCallback : Handler.Callback {

    override fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            PAUSE_ACTIVITY, PAUSE_ACTIVITY_FINISHING, STOP_ACTIVITY_SHOW, STOP_ACTIVITY_HIDE,
            SERVICE_ARGS, STOP_SERVICE, SLEEPING -> QueuedWorkFixer.clearPendingWork()
        }
        return false
    }

    private companion object {
        // ActivityThread.H message codes of those versions.
        const val PAUSE_ACTIVITY = 101
        const val PAUSE_ACTIVITY_FINISHING = 102
        const val STOP_ACTIVITY_SHOW = 103
        const val STOP_ACTIVITY_HIDE = 104
        const val SERVICE_ARGS = 115
        const val STOP_SERVICE = 116
        const val SLEEPING = 137
    }
}
