/*
 * Works around pre-O QueuedWork behavior by reflection. capturePendingWorkFinishers caches the
 * framework's static sPendingWorkFinishers queue once, and clearPendingWork empties that queue.
 * installHandlerCallback puts an ActivityThreadHandlerCallback into the main ActivityThread
 * handler's mCallback. On API 26 and above, both reflective methods return at once, and reflection
 * errors are swallowed.
 */
package compat

import android.annotation.SuppressLint
import android.os.Build
import android.os.Handler
import java.util.concurrent.ConcurrentLinkedQueue

object QueuedWorkFixer {

    const val queuedWorkClassName = "android.app.QueuedWork"
    const val pendingWorkFinishersFieldName = "sPendingWorkFinishers"
    /**
     * This stays null on API 26 and above or after a failed lookup, so the safe call in
     * clearPendingWork does nothing then.
     */
    var pendingWorkFinishers: ConcurrentLinkedQueue<*>? = null
    var patched: Boolean = false

    const val activityThreadClassName = "android.app.ActivityThread"
    const val currentActivityThreadMethodName = "currentActivityThread"
    const val mHFieldName = "mH"
    const val mCallbackFieldName = "mCallback"

    fun clearPendingWork() {
        capturePendingWorkFinishers()
        pendingWorkFinishers?.clear()
    }

    @SuppressLint("PrivateApi", "DiscouragedPrivateApi")
    fun installHandlerCallback() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return
        }
        try {
            val activityThreadClass = Class.forName(activityThreadClassName)
            val activityThread = activityThreadClass
                .getDeclaredMethod(currentActivityThreadMethodName)
                .invoke(null)

            val mHField = activityThreadClass.getDeclaredField(mHFieldName).also { it.isAccessible = true }
            val mH = mHField[activityThread] as Handler?
            val mCallbackField = Handler::class.java.getDeclaredField(mCallbackFieldName)
                .also { it.isAccessible = true }
            // This replaces any callback already on mH; if mH is null, the set throws and the
            // error is swallowed.
            mCallbackField.set(mH, ActivityThreadHandlerCallback())
        } catch (t: Throwable) {
        }
    }

    @SuppressLint("PrivateApi")
    fun capturePendingWorkFinishers() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return
        }

        if (patched) {
            return
        }

        try {
            pendingWorkFinishers = Class.forName(queuedWorkClassName)
                .getDeclaredField(pendingWorkFinishersFieldName)
                .also { it.isAccessible = true }
                .get(null) as ConcurrentLinkedQueue<*>?
        } catch (t: Throwable) {
        }
        // This flag is set even when the lookup threw, so a failed lookup is not retried.
        patched = true
    }
}
