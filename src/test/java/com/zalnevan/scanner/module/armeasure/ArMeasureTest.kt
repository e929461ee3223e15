package com.zalnevan.scanner.module.armeasure

import android.Manifest
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.account2.UserSession
import app.payment.PaymentClient
import app.vipconfig.VipRequestConfig
import com.google.ar.core.StandInScene
import com.zalnevan.pay.objects.JBPayOrder
import com.zalnevan.scanner.R
import com.zalnevan.scanner.home.ScannerTabPageActivity
import com.zalnevan.scanner.module.uservip.ScannerMireRenActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.StandInServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ArMeasureTest {

    /**
     * Runs every task already due on the main looper without moving its clock forward.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Polls for up to ten seconds. It returns without failing when time runs out, so the assertion
     * that follows each call decides whether the test passes.
     */
    private fun waitFor(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        // Each round moves the main looper clock forward 50 ms and also sleeps 50 ms of real time,
        // so that both posted UI work and background threads can make progress before the check
        // runs again.
        while (!check() && System.currentTimeMillis() < end) { shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)); Thread.sleep(50) }
        idle()
    }

    /** The home page's AR entry (function 14 length, 17 area); returns the check screen or the page it opened. */
    private fun openFromHome(func: Int): android.content.Intent {
        // setup() takes the activity through create, start and resume, so the home page is live
        // before openFunction is called.
        val home = Robolectric.buildActivity(ScannerTabPageActivity::class.java).setup().get()
        home.openFunction(func, com.zalnevan.scanner.home.tablet.ScannerHomeTabTypes.TAB_TYPE_MAIN)
        idle()
        // Returns the intent that the home page's shadow recorded and removes it, so a second call
        // sees only later starts.
        return shadowOf(home).nextStartedActivity
    }

    /** Turns the device into a VIP one the way a purchase does: an order, the server's pay hook, a VIP refresh. */
    private fun becomeVip() {
        StandInServer.url
        UserSession.refreshProfile()
        // createOrder below needs the device id, so the refreshed profile must have stored one
        // first.
        waitFor { !VipRequestConfig.getDeviceId().isNullOrEmpty() }
        var order: String? = null
        // The order for product "vip_year" is keyed to the device rather than to a login.
        // onSuccess sets order and onFailure throws, so a failed order surfaces as an
        // AssertionError.
        PaymentClient.createOrder(null, VipRequestConfig.getDeviceId(), "vip_year", 0, null, object : PaymentClient.PayOrderCallback {
            override fun onSuccess(payOrder: JBPayOrder) { order = payOrder.orderNo }
            override fun onFailure(errorMessage: String?) { throw AssertionError(errorMessage) }
        })
        waitFor { order != null }
        StandInServer.hook("/__test/pay/$order", "POST")
        // A fixed pause in real time of just over six seconds between the pay hook and the VIP
        // refresh.
        Thread.sleep(6100)
        UserSession.refreshVipInfo(true)
        waitFor { UserSession.hasActiveVip() }
        assertTrue(UserSession.hasActiveVip())
    }

    /**
     * The hits string lists points as "x,y,z" separated by ";". The tests pass as many taps as
     * there are points: 2 for the length, 5 for the closed square.
     */
    private fun measure(func: Int, hits: String, taps: Int): ArMeasureActivity {
        // "arcore" is set again here because the unsupported step set this property to "none", and
        // system properties persist.
        System.setProperty(StandInScene.SUPPORT_PROPERTY, "arcore")
        System.setProperty(StandInScene.HITS_PROPERTY, hits)
        val check = Robolectric.buildActivity(ArEnvCheckActivity::class.java, openFromHome(func)).setup().get()
        // Gives the check screen two seconds of looper time before polling for the measuring
        // screen it starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        waitFor { shadowOf(check).peekNextStartedActivity() != null }
        val ar = Robolectric.buildActivity(ArMeasureActivity::class.java, shadowOf(check).nextStartedActivity).setup().get()
        // Gives the renderer a 1080×1920 surface and draws one frame before the first tap, so the
        // taps have a frame to act on.
        ar.onSurfaceChanged(null, 1080, 1920)
        ar.onDrawFrame(null)
        // Each tap clicks the add-point view, draws a frame and then lets one second of looper
        // time pass before the next tap.
        repeat(taps) {
            idle()
            ar.findViewById<android.view.View>(R.id.ar_measure_add_point_view)!!.performClick()
            ar.onDrawFrame(null)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        }
        ar.onDrawFrame(null)
        idle()
        return ar
    }

    @Test
    fun arMeasureNeedsVipThenMeasuresLengthAndAreaOrSaysUnsupported() {
        // Grants the camera permission before any AR screen is opened.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        // A new user without VIP or trial meets the VIP page.
        assertEquals(ScannerMireRenActivity::class.java.name, openFromHome(14).component?.className)

        becomeVip()
        // No AR on this phone: the not-supported dialog.
        System.setProperty(StandInScene.SUPPORT_PROPERTY, "none")
        val check = Robolectric.buildActivity(ArEnvCheckActivity::class.java, openFromHome(14)).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // The dialog is found by its fragment tag "support_dialog". It is cast to DialogFragment
        // so that its dialog's content view can be read.
        waitFor { check.supportFragmentManager.findFragmentByTag("support_dialog") != null }
        val dialog = check.supportFragmentManager.findFragmentByTag("support_dialog") as DialogFragment
        assertEquals("很抱歉，您的设备暂不支持AR测量。",
            dialog.requireDialog().findViewById<TextView>(R.id.ar_not_support_content_view)!!.text.toString())

        // Two points 1 m apart: 100 cm.
        val length = measure(14, "0,-1,-1;1,-1,-1", 2)
        // The indicator's own text is the failure message, so a failing run shows what was
        // displayed. Points (0,-1,-1) and (1,-1,-1) differ by 1 in x only, which is 1 m, so the
        // text must contain 100.
        assertTrue(length.findViewById<TextView>(R.id.ar_measure_gl_indicate_view)!!.text.toString(),
            length.findViewById<TextView>(R.id.ar_measure_gl_indicate_view)!!.text.contains("100"))

        // The four corners of a 1 m square, closed at the first: 1 m².
        val area = measure(17, "0,-1,-1;1,-1,-1;1,-1,-2;0,-1,-2;0,-1,-1", 5)
        // The expected text is exact: two decimals, then "m" and a superscript two. The square's
        // corners are 1 apart in x and in z, which gives 1 × 1 = 1.00.
        assertEquals("1.00m\u00b2", area.findViewById<TextView>(R.id.ar_measure_gl_calarea_text)!!.text.toString())
    }
}
