package listener

import android.os.SystemClock
import android.view.View

/**
 * Passes a click to onDebouncedClick only when at least [intervalMs] have passed since the last
 * click it passed on.
 */
abstract class DebouncedClickListener(private val intervalMs: Long = DEFAULT_INTERVAL_MS) : View.OnClickListener {

    private var lastClickTime = 0L

    final override fun onClick(v: View?) {
        val now = SystemClock.elapsedRealtime()
        if (lastClickTime != 0L && now - lastClickTime < intervalMs) {
            return
        }
        lastClickTime = now
        onDebouncedClick(v)
    }

    abstract fun onDebouncedClick(v: View?)

    companion object {
        const val DEFAULT_INTERVAL_MS = 500L
    }
}
