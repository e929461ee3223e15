package lib.statistic

import com.zalnevan.statistic.event.JBStatisticEvent
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import statistic.ActiveEventThrottle

@RunWith(RobolectricTestRunner::class)
class StatisticsTest {

    @Test
    fun activeEventsAreTenSecondsApartAndFiftyADay() {
        fun active() = JBStatisticEvent("k${System.nanoTime()}", 0, System.currentTimeMillis(), "active")
        ActiveEventThrottle.saveCountState(0)
        ActiveEventThrottle.lastRecordTime = System.currentTimeMillis() - 11_000
        assertTrue(ActiveEventThrottle.shouldRecord(active()))
        assertFalse(ActiveEventThrottle.shouldRecord(active()))
        // Other event types always pass.
        assertTrue(ActiveEventThrottle.shouldRecord(JBStatisticEvent("n", 2, 0, "named")))
        ActiveEventThrottle.lastRecordTime -= 11_000 // ten seconds later
        assertTrue(ActiveEventThrottle.shouldRecord(active()))
        ActiveEventThrottle.saveCountState(ActiveEventThrottle.MAX_EVENT_COUNT)
        ActiveEventThrottle.lastRecordTime -= 11_000
        assertFalse(ActiveEventThrottle.shouldRecord(active()))
    }
}
