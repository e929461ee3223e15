/*
 * Lists the user's unused coupons and falls back to an empty-state view when there are none. The
 * list is read from CouponStorage once, when the activity object is constructed, so it reflects
 * storage as of that moment. initViews wires the back button, the adapter and the item taps, then
 * chooses between the list and the empty view. Tapping a coupon opens ScannerMireRenActivity with
 * the source tag "mine_red_packet" and that coupon's id.
 */
package com.zalnevan.scanner.module.coupon

import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import coupon.cache.CouponStorage
import com.zalnevan.scanner.R
import com.zalnevan.scanner.module.coupon.objects.ScannerCouponEntity
import com.zalnevan.scanner.module.uservip.ScannerMireRenActivity
import com.dordenia.common.app.KiiBaseActivity
import listener.DebouncedClickListener
import app.adapter.BaseListAdapter
import redpacket.RedPacketAdapter
import scanner.binding.RedPacketBinding

class RecordRedPacketActivity : KiiBaseActivity<RedPacketBinding>() {

    private var adapter: RedPacketAdapter? = null
    /**
     * Runs as a field initializer, before initViews. The list is null when storage returns null,
     * and that null is handled the same way as an empty list.
     */
    private val viewData: MutableList<ScannerCouponEntity>? = CouponStorage.getUnusedCoupons()?.toMutableList()

    override fun initViews() {
        binding.redPacketTitleBack.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                exitPage()
            }
        })
        binding.redPacketEmptyView.setEmptyDesc("还没有红包哦~")
        binding.redPacketEmptyView.setEmptyButtonVisible(false)
        binding.redPacketEmptyView.setEmptyImage(R.mipmap.red_packet_common_image)
        binding.redPacketRecyclerView.layoutManager = LinearLayoutManager(this)
        // The adapter is created empty; it only receives data in the non-empty branch below.
        adapter = RedPacketAdapter(this)
        binding.redPacketRecyclerView.adapter = adapter
        adapter?.setOnItemClickListener(object : BaseListAdapter.OnItemClickListener {
            override fun onItemClick(view: View, postion: Int) {
                // Both the adapter and the item may be null, so the id falls back to 0 rather than
                // skipping the navigation.
                val model = adapter?.getItem(postion)
                ScannerMireRenActivity.start(this@RecordRedPacketActivity, "mine_red_packet", model?.id ?: 0)
            }
        })
        // isNullOrEmpty covers both a null storage result and an empty one. Either case hides the
        // RecyclerView and shows the empty view.
        if (viewData.isNullOrEmpty()) {
            binding.redPacketEmptyView.visibility = View.VISIBLE
            binding.redPacketRecyclerView.visibility = View.GONE
        } else {
            // viewData is a private val, so it is smart-cast to non-null inside this branch.
            adapter?.replaceData(viewData)
            binding.redPacketEmptyView.visibility = View.GONE
            binding.redPacketRecyclerView.visibility = View.VISIBLE
        }
    }

    override fun isStatusBarLight(): Boolean = true

    override fun getStatusBarView(): View = binding.redPacketStatusBar

    override fun createBinding(inflater: LayoutInflater): RedPacketBinding {
        return RedPacketBinding.inflate(inflater)
    }

    private fun exitPage() {
        finish()
    }
}
