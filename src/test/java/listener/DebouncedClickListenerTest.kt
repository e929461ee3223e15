/*
 * The test checks DebouncedClickListener on a plain View under Robolectric's system clock. Taps
 * closer than INTERVAL_MS to the last accepted tap are dropped, and a tap exactly INTERVAL_MS
 * later counts.
 */
package listener

import android.view.View
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class DebouncedClickListenerTest {

    @Test
    fun clicksWithinTheIntervalAreDropped() {
        var clicks = 0
        val view = View(RuntimeEnvironment.getApplication())
        view.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                clicks++
            }
        })
        view.performClick()
        // A second tap at the same clock time is dropped.
        view.performClick()
        // One millisecond short of the interval is still dropped, and the 1 ms step below reaches
        // it exactly.
        ShadowSystemClock.advanceBy(Duration.ofMillis(DebouncedClickListener.INTERVAL_MS - 1))
        view.performClick()
        assertEquals(1, clicks)
        ShadowSystemClock.advanceBy(Duration.ofMillis(1))
        // This tap counts, so the interval runs from the last accepted tap and the dropped taps do
        // not restart it.
        view.performClick()
        assertEquals(2, clicks)
    }
}
