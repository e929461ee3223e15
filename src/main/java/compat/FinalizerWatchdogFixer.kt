/*
 * Stops the runtime's finalizer watchdog daemon by reflection, but only when the RomUtils ROM
 * check passes and the API level is below 24. It reads the daemon's static INSTANCE and first
 * clears the thread field on its superclass. If that throws, it calls the superclass stop method
 * instead, and any remaining failure is swallowed.
 */
package compat

import android.annotation.SuppressLint
import android.os.Build
import com.dordenia.common.utils.RomUtils

object FinalizerWatchdogFixer {

    /**
     * OPPO手机上关闭finalizer监护线程
     */
    @SuppressLint("DiscouragedPrivateApi")
    fun apply() {
        if ((!RomUtils.isOppo() || Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)) {
            return
        }
        try {
            // Prevent the FinalizerWatchdogDaemon thread from running
            val clazz = Class.forName("java.lang.Daemons\$FinalizerWatchdogDaemon")
            val fieldInstance = clazz.getDeclaredField("INSTANCE")
            fieldInstance.isAccessible = true
            // INSTANCE is a static field, so get takes null as the receiver.
            val objInstance = fieldInstance.get(null)

            try {
                clazz.superclass?.getDeclaredField("thread")?.also {
                    it.isAccessible = true
                    it[objInstance] = null
                }
            } catch (e: Throwable) {
                // Fall back to stopping the daemon
                try {
                    clazz.superclass?.getDeclaredMethod("stop")?.also {
                        it.isAccessible = true
                        it.invoke(objInstance)
                    }
                } catch (e: Throwable) {

                }
            }
        } catch (e: Throwable) {

        }
    }
}
