package listener

import android.os.SystemClock
import android.view.View

/**
 * Passes a click to onDebouncedClick only when at least [INTERVAL_MS] have passed since the last
 * click it passed on.
 */
abstract class DebouncedClickListener : View.OnClickListener {

    private var lastClickTime = 0L

    final override fun onClick(v: View?) {
        val now = SystemClock.elapsedRealtime()
        if (lastClickTime != 0L && now - lastClickTime < INTERVAL_MS) {
            return
        }
        lastClickTime = now
        onDebouncedClick(v)
    }

    abstract fun onDebouncedClick(v: View?)

    companion object {
        const val INTERVAL_MS = 500L
    }
}
