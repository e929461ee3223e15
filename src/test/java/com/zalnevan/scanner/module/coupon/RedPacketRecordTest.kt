/*
 * Checks the red packet list reached from the Mine tab. With nothing stored, the list shows only
 * its empty view. Once two coupons are stored, it shows both, and tapping the first opens the VIP
 * page carrying that coupon's id and a source string. When VIP is granted, the list drops to one
 * entry. openFromMine rebuilds the home page and the list screen on each call, so every check
 * reads what CouponStorage and TestVip hold at that moment. TestVip.reset at the end undoes the
 * grant.
 */
package com.zalnevan.scanner.module.coupon

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalnevan.scanner.R
import com.zalnevan.scanner.home.ScannerTabPageActivity
import com.zalnevan.scanner.home.tablet.ScannerHomeTabTypes
import com.zalnevan.scanner.module.uservip.ScannerMireRenActivity
import coupon.cache.CouponStorage
import ext.putEnum
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.StandInServer
import testing.TestVip
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class RedPacketRecordTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The Mine tab's red packet row; the fragment keeps it hidden, its click is the app's only way to the list. */
    private fun openFromMine(): RecordRedPacketActivity {
        // The home page opens directly on the Mine tab because its extra "extra_tab_type" is set
        // through putEnum.
        val home = Robolectric.buildActivity(ScannerTabPageActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), ScannerTabPageActivity::class.java)
                .putExtras(Bundle().apply { putEnum("extra_tab_type", ScannerHomeTabTypes.TAB_TYPE_MINE) })
        ).setup().get()
        idle()
        val row = home.findViewById<View>(R.id.mine_red_packet_container)!!
        // The row is expected to be hidden. performClick still runs its listener, which is how the
        // list is reached.
        assertEquals(View.GONE, row.visibility)
        // The same 600 ms of looper time also passes before the coupon row click below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        row.performClick()
        idle()
        val list = Robolectric.buildActivity(RecordRedPacketActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        // The RecyclerView gets an explicit 1080×1920 layout because it creates child views only
        // once it has been laid out. Without this, getChildAt(0) in the test would find nothing.
        list.findViewById<View>(R.id.red_packet_recycler_view)!!.layout(0, 0, 1080, 1920)
        idle()
        return list
    }

    /**
     * Returns the list's RecyclerView. The asserted count comes from its adapter, and the row
     * views come from its laid-out children.
     */
    private fun RecordRedPacketActivity.rows() = findViewById<RecyclerView>(R.id.red_packet_recycler_view)!!

    @Test
    fun theRedPacketListShowsTheStoredCouponsAndOpensTheVipPageWithOne() {
        StandInServer.url
        // Nothing stored: the empty view only.
        val empty = openFromMine()
        // Nothing has been saved through CouponStorage yet, so the empty view is shown and the
        // list is hidden.
        assertEquals(View.VISIBLE, empty.findViewById<View>(R.id.red_packet_empty_view)!!.visibility)
        assertEquals(View.GONE, empty.rows().visibility)

        // Two coupons are stored: id 7 for "vip_year" with price 58 and discount_price 10 and
        // status 0, and id 8 for "vip_month" with status 1.
        CouponStorage.saveCoupons("""[{"id":7,"product_id":"vip_year","vip_name":"年度","price":58,"discount_price":10,"status":0},
            {"id":8,"product_id":"vip_month","vip_name":"月度","price":15,"discount_price":3,"status":1}]""")
        val list = openFromMine()
        assertEquals(2, list.rows().adapter!!.itemCount)
        val first = list.rows().getChildAt(0)
        assertEquals("年度会员限时红包", first.findViewById<TextView>(R.id.red_packet_name_view)!!.text.toString())
        // The expected original price is 68.0, which equals the stored price 58 plus the
        // discount_price 10. The saving shown is the discount_price, 10.0.
        assertEquals("原价¥68.0，使用红包立省¥10.0元", first.findViewById<TextView>(R.id.red_packet_desc_view)!!.text.toString())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        first.performClick()
        idle()
        val vip = shadowOf(list).nextStartedActivity
        assertEquals(ScannerMireRenActivity::class.java.name, vip.component?.className)
        // EXTRA_VALUE carries the tapped coupon's id, 7, which is the first stored entry.
        // EXTRA_SOURCE names the entry point, "mine_red_packet".
        assertEquals(7, vip.getIntExtra(ScannerMireRenActivity.EXTRA_VALUE, 0))
        assertEquals("mine_red_packet", vip.getStringExtra(ScannerMireRenActivity.EXTRA_SOURCE))

        // A VIP no longer sees the used one.
        TestVip.grant()
        // A fresh list is opened after the grant, and its count falls from 2 to 1.
        assertEquals(1, openFromMine().rows().adapter!!.itemCount)
        TestVip.reset()
    }
}
