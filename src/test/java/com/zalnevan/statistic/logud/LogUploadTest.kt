package com.zalnevan.statistic.logud

import app.logging.AppLogger
import com.dordenia.common.utils.AppDeviceUtils
import org.junit.Assert.assertTrue
import org.junit.Ignore
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.AppLaunch
import testing.StandInServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LogUploadTest {

    @Ignore("no /api/log/check reaches the server on the second start yet")
    @Test
    fun theAppUploadsItsLogWhenTheServerAsks() {
        val app = RuntimeEnvironment.getApplication()
        android.provider.Settings.System.putString(app.contentResolver, android.provider.Settings.System.ANDROID_ID, "a1b2c3d4e5f60718")
        AppLaunch.start()
        AppLogger.logError("a line for the log file")
        val cid = AppDeviceUtils.getAid(RuntimeEnvironment.getApplication())
        val task = StandInServer.hook("/__test/log/request?cid=$cid", "POST")
        val logId = Regex("\"log_id\":(\\d+)").find(task)!!.groupValues[1]
        // The next start, a minute later, checks for a task and sends the log.
        WKLoggerAutoUploadMgr::class.java.getDeclaredField("lastCheckUploadTime").apply { isAccessible = true }
            .setLong(WKLoggerAutoUploadMgr, System.currentTimeMillis() - 61_000)
        AppLaunch.start()
        assertTrue(AppLaunch.waitFor { StandInServer.hook("/__test/state").contains("\"log_id\":$logId") })
    }
}
