/*
 * Checks that the AR measuring tool is gated by the packaged channel and by a use count read from
 * a system property. packagedFor swaps the JB_CHANNEL meta-data in the shadow package info.
 * useArTool then drives the home page, through the environment-check screen when it appears, to
 * the last screen started. The properties set by the test are removed in clear() after each test.
 */
package app.scanner

import android.Manifest
import android.os.Bundle
import android.os.Looper
import com.google.ar.core.StandInScene
import com.zalnevan.scanner.home.ScannerTabPageActivity
import com.zalnevan.scanner.home.tablet.ScannerHomeTabTypes
import com.zalnevan.scanner.module.armeasure.ArEnvCheckActivity
import com.zalnevan.scanner.module.armeasure.ArMeasureActivity
import com.zalnevan.scanner.module.uservip.ScannerMireRenActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.AppLaunch
import testing.StandInServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class TrialGateTest {

    /**
     * A getter, so each use reads the application Robolectric holds at that moment.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** The channel the app was packaged for: its JB_CHANNEL meta-data. */
    private fun packagedFor(channel: String) {
        // Replaces the whole meta-data bundle, so any other keys are dropped. Each call overrides
        // the last, which lets one test switch channels midway.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo!!.metaData =
            Bundle().apply { putString("JB_CHANNEL", channel) }
    }

    /** Taps the home page's AR tool; returns the class of the screen that the tool opens in the end. */
    private fun useArTool(): String? {
        val home = Robolectric.buildActivity(ScannerTabPageActivity::class.java).setup().get()
        home.openFunction(14, ScannerHomeTabTypes.TAB_TYPE_MAIN)
        // Drains posted work so the start made by openFunction is recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        val opened = shadowOf(home).nextStartedActivity
        // Any screen other than the environment check, such as the VIP page when the tool is
        // gated, is already the final answer.
        if (opened.component?.className != ArEnvCheckActivity::class.java.name) return opened.component?.className
        val check = Robolectric.buildActivity(ArEnvCheckActivity::class.java, opened).setup().get()
        // Moves the main looper's clock 2 seconds ahead so delayed work posted by the check screen
        // runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // Uses peek rather than next so the intent is still queued for the line below.
        AppLaunch.waitFor { shadowOf(check).peekNextStartedActivity() != null }
        return shadowOf(check).nextStartedActivity?.component?.className
    }

    @After
    fun clear() {
        // Cleared after every test so later tests see the unset defaults.
        System.clearProperty("scanner.config.share_trail_count")
        System.clearProperty(StandInScene.SUPPORT_PROPERTY)
    }

    @Test
    fun onlyTheTrialChannelOpensAGatedToolForTheConfiguredNumberOfUses() {
        // Reads StandInServer.url before any screen starts; the value itself is not used.
        StandInServer.url
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        System.setProperty(StandInScene.SUPPORT_PROPERTY, "arcore")
        System.setProperty("scanner.config.share_trail_count", "2")

        packagedFor("sc_xiaomi")
        // On this channel the first use already leads to the VIP page.
        assertEquals(ScannerMireRenActivity::class.java.name, useArTool())

        packagedFor("sc_huawei")
        // With the count set to "2", two uses reach ArMeasureActivity, the counter reads 2, and
        // the third use falls back to the VIP page.
        repeat(2) { assertEquals(ArMeasureActivity::class.java.name, useArTool()) }
        assertEquals(2, TrialGate.getTrialCount())
        assertEquals(ScannerMireRenActivity::class.java.name, useArTool())
    }
}
