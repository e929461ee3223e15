package com.zalnevan.scanner.module.uservip

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.account2.UserSession
import app.pay2.PayChannel
import app.pay2.PayMethod
import app.pay2.PayRequest
import app.usercenter2.UserCenter
import cache.PayCache
import com.zalnevan.scanner.R
import com.zalnevan.scanner.home.ScannerTabPageActivity
import com.zalnevan.scanner.home.tablet.ScannerHomeTabTypes
import ext.putEnum
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import request.VipRequestConfig
import testing.StandInServer

@RunWith(RobolectricTestRunner::class)
class VipPageTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Each round idles the main looper before it checks, so posted callbacks have run. On timeout
     * the AssertionError names the wait and gives the latest toast text.
     */
    private fun until(what: String, check: () -> Boolean) {
        val end = System.currentTimeMillis() + 8000
        while (System.currentTimeMillis() < end) {
            idle()
            if (check()) return
            Thread.sleep(50)
        }
        throw AssertionError("timed out: $what; toast: ${ShadowToast.getTextOfLatestToast()}")
    }

    /**
     * This is a non-null view lookup, so a missing id fails at the call with a
     * NullPointerException.
     */
    private fun <T : View> Activity.v(id: Int): T = findViewById<T>(id)!!

    /**
     * Moving looper time on 600 ms keeps consecutive taps apart, and the idle afterwards runs
     * whatever the tap posted.
     */
    private fun click(view: View) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600))
        view.performClick()
        idle()
    }

    @Test
    fun theVipGateOpensThePlansAndOnlyAPaidOrderTurnsVipOn() {
        StandInServer.url
        // A VIP fetch left in flight by an earlier test in this JVM never reports back to this one.
        UserSession::class.java.getDeclaredField("refreshing").apply { isAccessible = true }.setBoolean(UserSession, false)
        // The enum extra opens the home activity straight on the Mine tab, which holds the VIP
        // charge view.
        val home = Robolectric.buildActivity(ScannerTabPageActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), ScannerTabPageActivity::class.java)
                .putExtras(Bundle().apply { putEnum("extra_tab_type", ScannerHomeTabTypes.TAB_TYPE_MINE) })
        ).setup().get()
        // This waits for both a device id and fetched VIP info, so hasActiveVip below reads an
        // answer from the server.
        until("device id") { VipRequestConfig.getDeviceId() != null && UserSession.getCurrentVipInfo() != null }
        assertFalse(UserSession.hasActiveVip())
        click(home.v(R.id.mine_vip_charge_view))
        val started = shadowOf(home).nextStartedActivity!!
        assertEquals(ScannerMireRenActivity::class.java.name, started.component?.className)
        // The source extra tells the VIP page it was opened from the Mine tab's banner.
        assertEquals("mine_pay_banner", started.getStringExtra(ScannerMireRenActivity.EXTRA_SOURCE))

        val page = Robolectric.buildActivity(ScannerMireRenActivity::class.java, started).setup().get()
        // The server offers three plans, and once they load the bottom bar shows a price of 68.
        until("plans") { page.v<RecyclerView>(R.id.vip_charge_recycler_view).adapter!!.itemCount == 3 }
        assertEquals("68", page.v<TextView>(R.id.vip_charge_bottom_price).text.toString())

        // The Alipay stand-in answers "cancelled": the page says so and VIP stays off.
        click(page.v(R.id.vip_charge_bottom_button))
        until("cancelled") { ShadowToast.getTextOfLatestToast() == "支付已取消" }
        assertFalse(UserSession.hasActiveVip())

        // Once the server holds the order as paid, paying again queries it and VIP turns on.
        val order = PayCache.getCachedOrder(PayRequest(UserCenter.getToken(), VipRequestConfig.getDeviceId(),
            "vip_year", PayChannel.ALIPAY, PayMethod.ALIPAY))!!
        // The order number comes from the cache lookup above, which only finds it when the token,
        // device id, plan, channel and method all match the page's request.
        StandInServer.hook("/__test/pay/${order.orderNo}", "POST")
        click(page.v(R.id.vip_charge_bottom_button))
        // The wait needs both the success toast and the session's VIP flag, so it holds whichever
        // of the two arrives last.
        until("paid") { ShadowToast.getTextOfLatestToast() == "支付成功" && UserSession.hasActiveVip() }
        // After a successful payment the page finishes itself.
        assertTrue(page.isFinishing)

        // Leave the shared app and server without VIP for the other tests.
        StandInServer.hook("/__test/reset", "POST")
        // The forced refresh refetches VIP info, so the session drops VIP now that the server has
        // forgotten the order.
        UserSession.refreshVipInfo(true)
        until("vip cleared") { !UserSession.hasActiveVip() }
    }
}
