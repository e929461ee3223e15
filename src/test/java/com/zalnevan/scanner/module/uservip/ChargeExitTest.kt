package com.zalnevan.scanner.module.uservip

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.vipconfig.VipRequestConfig
import com.zalnevan.scanner.R
import com.zalnevan.scanner.home.ScannerTabPageActivity
import com.zalnevan.scanner.home.tablet.ScannerHomeTabTypes
import coupon.cache.CouponStorage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import testing.AppLaunch
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ChargeExitTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun click(view: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        view.performClick()
        idle()
    }

    /** A non-VIP user taps the AR tool on the home page and lands on the VIP page with its plans. */
    private fun openVipPage(): ScannerMireRenActivity {
        val home = Robolectric.buildActivity(ScannerTabPageActivity::class.java).setup().get()
        home.openFunction(14, ScannerHomeTabTypes.TAB_TYPE_MAIN)
        idle()
        val page = Robolectric.buildActivity(ScannerMireRenActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        assertTrue(AppLaunch.waitFor { page.findViewById<RecyclerView>(R.id.vip_charge_recycler_view)!!.adapter!!.itemCount > 0 })
        return page
    }

    private fun exitDialog(page: ScannerMireRenActivity) =
        page.supportFragmentManager.findFragmentByTag("charge_exit_dialog") as DialogFragment?

    @Test
    fun leavingTheVipPageOffersTheChargeExitDialogOnlyOnce() {
        // The app starts from its launcher, which fetches this device's number for paying logged out.
        AppLaunch.start()
        assertTrue(AppLaunch.waitFor { !VipRequestConfig.getDeviceId().isNullOrEmpty() })
        // A stored red packet for the default plan gives the dialog its daily price.
        CouponStorage.saveCoupons("""[{"id":7,"product_id":"vip_year","vip_name":"年度","price":58,"discount_price":10,"daily_price":"0.16"}]""")

        // Leave, close the offer: the page closes without a second offer.
        val first = openVipPage()
        first.onBackPressedDispatcher.onBackPressed()
        idle()
        val dialog = exitDialog(first)!!.requireDialog()
        assertEquals("0.16", dialog.findViewById<TextView>(R.id.charge_guide_every_day_price_view)!!.text.toString())
        assertFalse(first.isFinishing)
        click(dialog.findViewById(R.id.charge_guide_close_view)!!)
        assertTrue(first.isFinishing)
        assertNull(exitDialog(first))

        // Leave, charge by WeChat from the offer: the page pays with that method and stays; leaving again closes it.
        val second = openVipPage()
        second.onBackPressedDispatcher.onBackPressed()
        idle()
        val offer = exitDialog(second)!!.requireDialog()
        click(offer.findViewById(R.id.charge_guide_weipay_view)!!)
        click(offer.findViewById(R.id.charge_guide_bottom_charge_view)!!)
        assertEquals("请先安装微信客户端", ShadowToast.getTextOfLatestToast())
        assertTrue(second.findViewById<View>(R.id.vip_charge_pay_method_wechat)!!.isSelected)
        assertFalse(second.isFinishing)
        second.onBackPressedDispatcher.onBackPressed()
        idle()
        assertTrue(second.isFinishing)
        assertNull(exitDialog(second))
    }
}
