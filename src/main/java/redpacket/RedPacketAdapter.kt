/*
 * Binds coupons to list rows: the discount amount, a title built from the plan name, and a line
 * showing the full price and the saving.
 */
package redpacket

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BaseListAdapter
import com.zalnevan.scanner.module.coupon.objects.ScannerCouponEntity
import scanner.binding.RedPacketViewBinding

/** The "my red packets" list: one coupon per row, showing its value and the plan it applies to. */
class RedPacketAdapter(context: Context) :
    BaseListAdapter<ScannerCouponEntity, RedPacketAdapter.RedPacketViewHolder>(context) {

    class RedPacketViewHolder(val binding: RedPacketViewBinding) : RecyclerView.ViewHolder(binding.root)

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(viewHolder: RedPacketViewHolder, position: Int) {
        /**
         * With no item at this position, the row keeps whatever it showed before.
         */
        val coupon = getItem(position) ?: return
        viewHolder.binding.redPacketNumberView.text = coupon.discountPrice.toString()
        /**
         * A null plan name leaves only the fixed suffix.
         */
        viewHolder.binding.redPacketNameView.text = "${coupon.vipName ?: ""}会员限时红包"
        /**
         * The full price shown is originalPrice plus discountPrice: originalPrice 38 and
         * discountPrice 10 show ¥48 and a saving of ¥10.
         */
        viewHolder.binding.redPacketDescView.text = "原价¥${coupon.originalPrice + coupon.discountPrice}，使用红包立省¥${coupon.discountPrice}元"
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): RedPacketViewHolder {
        return RedPacketViewHolder(RedPacketViewBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }
}
