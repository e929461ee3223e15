package lib.statistic

import app.stat.DeviceIdStore
import com.zalnevan.statistic.event.JBStatisticEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import statistic.ActiveEventThrottle
import testing.AppLaunch

@RunWith(RobolectricTestRunner::class)
class StatisticsTest {

    @After
    fun newUserForTheNextTest() = AppLaunch.forgetConsent()

    @Test
    fun eventsReachTheServerOnlyAfterConsent() {
        AppLaunch.forgetConsent() // a new user, whatever ran before
        Thread.sleep(1000)
        // serverCount gives -1 when the server state has no events field.
        val before = AppLaunch.serverCount("events")
        AppLaunch.start(agree = false)
        Thread.sleep(500)
        // An unchanged count shows that the launch without consent sent no events.
        assertEquals(before, AppLaunch.serverCount("events"))

        // Clearing the last record time and the daily count keeps the consented launch's active
        // event from being throttled.
        ActiveEventThrottle.lastRecordTime = 0
        ActiveEventThrottle.saveCountState(0)
        AppLaunch.start()
        assertTrue(AppLaunch.waitFor { AppLaunch.serverCount("events") > before })
        assertFalse(DeviceIdStore.getDeviceId().isNullOrEmpty())
        assertTrue(StandInServerLog.contains("/api/stat/device/register"))
    }

    @Test
    fun activeEventsAreTenSecondsApartAndFiftyADay() {
        fun active() = JBStatisticEvent("k${System.nanoTime()}", 0, System.currentTimeMillis(), "active")
        ActiveEventThrottle.saveCountState(0)
        ActiveEventThrottle.lastRecordTime = System.currentTimeMillis() - 11_000
        assertTrue(ActiveEventThrottle.shouldRecord(active()))
        // This event comes at almost the same time as the one just recorded, well within the 10 s
        // gap, so it is dropped.
        assertFalse(ActiveEventThrottle.shouldRecord(active()))
        // Other event types always pass.
        assertTrue(ActiveEventThrottle.shouldRecord(JBStatisticEvent("n", 2, 0, "named")))
        // Moving the last record time back 11 s puts the next active event past the gap.
        ActiveEventThrottle.lastRecordTime -= 11_000 // ten seconds later
        assertTrue(ActiveEventThrottle.shouldRecord(active()))
        // With the count at MAX_EVENT_COUNT the daily cap is reached, so passing the gap alone no
        // longer lets an event through.
        ActiveEventThrottle.saveCountState(ActiveEventThrottle.MAX_EVENT_COUNT)
        ActiveEventThrottle.lastRecordTime -= 11_000
        assertFalse(ActiveEventThrottle.shouldRecord(active()))
    }
}

private object StandInServerLog {
    /**
     * The whole log file is read on every call, and the relative path is resolved against the
     * working directory.
     */
    fun contains(path: String) = java.io.File("target/standin-server-test.log").readText().contains(path)
}
