package testing

import android.os.Looper
import app.account2.UserSession
import app.payment.PayService
import app.vipconfig.VipRequestConfig
import org.robolectric.Shadows.shadowOf

/** VIP for a test the way a buyer gets it: this device orders a plan and the stand-in server marks it paid. */
object TestVip {

    /** The server forgets every account, device and order: the app is no VIP. */
    fun reset() {
        StandInServer.hook("/__test/reset")
        refreshUntil(false)
    }

    fun grant() {
        StandInServer.url
        UserSession.fetchDeviceIdIfMissing()
        await { !VipRequestConfig.getDeviceId().isNullOrEmpty() }
        val order = PayService.getService()
            .createOrder(mapOf("plan_id" to "vip_forever", "device_no" to VipRequestConfig.getDeviceId()!!))
            .blockingFirst()
        StandInServer.hook("/__test/pay/${order.orderNo}", "POST")
        refreshUntil(true)
    }

    private fun refreshUntil(vip: Boolean) {
        StandInServer.url
        // A refresh still in flight when an earlier test in this JVM ended lost its answer with that test's main looper.
        UserSession::class.java.getDeclaredField("refreshing").apply { isAccessible = true }.setBoolean(UserSession, false)
        check(await { UserSession.refreshVipInfo(true); UserSession.hasActiveVip() == vip }) { "VIP state did not become $vip" }
    }

    private fun await(done: () -> Boolean): Boolean {
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return true
            Thread.sleep(100)
        }
        return false
    }
}
