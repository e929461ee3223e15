/*
 * The test checks the log upload round trip: the app logs a line, the server is given an upload
 * task for this device, and a later start uploads a zip of the logs. ANDROID_ID is pinned first so
 * the device id the app derives is fixed, and that id then keys the task.
 */
package com.zalnevan.statistic.logud

import app.logging.AppLogger
import com.dordenia.common.utils.AppDeviceUtils
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testing.AppLaunch
import testing.StandInServer
import java.net.URL
import java.util.zip.ZipInputStream

@RunWith(RobolectricTestRunner::class)
class LogUploadTest {

    @Test
    fun theAppUploadsItsLogWhenTheServerAsks() {
        val app = RuntimeEnvironment.getApplication()
        android.provider.Settings.System.putString(app.contentResolver, android.provider.Settings.System.ANDROID_ID, "a1b2c3d4e5f60718")
        AppLaunch.start()
        AppLogger.logError("a line for the log file")
        val cid = AppDeviceUtils.getAid(RuntimeEnvironment.getApplication())
        // The hook answers with the new task as JSON, and its log_id is used later to match the
        // upload.
        val task = StandInServer.hook("/__test/log/request?cid=$cid", "POST")
        val logId = Regex("\"log_id\":(\\d+)").find(task)!!.groupValues[1]
        // The next start, a minute later, checks for a task and sends the log.
        WKLoggerAutoUploadMgr::class.java.getDeclaredField("lastCheckUploadTime").apply { isAccessible = true }
            .setLong(WKLoggerAutoUploadMgr, System.currentTimeMillis() - 61_000)
        // This second start checks for tasks because the last check time was moved back more than
        // a minute.
        AppLaunch.start()
        // Polling the server state continues until an upload carrying this log_id appears.
        assertTrue(AppLaunch.waitFor { StandInServer.hook("/__test/state").contains("\"log_id\":$logId") })
        // What arrived is a zip of the app's log files, holding the line logged above.
        val url = Regex("\"log_id\":$logId,\"url\":\"([^\"]+)\"").find(StandInServer.hook("/__test/state"))!!.groupValues[1]
        val zip = ZipInputStream(URL(url).openStream())
        // Every zip entry is read and joined, so the line is found whichever log file holds it.
        val text = generateSequence { zip.nextEntry }.joinToString { zip.readBytes().decodeToString() }
        assertTrue(text.contains("a line for the log file"))
    }
}
