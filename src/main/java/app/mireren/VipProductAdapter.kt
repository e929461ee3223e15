/*
 * Shows VIP product options as a single-choice list on top of BaseListAdapter, tracking the chosen
 * row in selectedPosition. A row click stores the new position, passes that row's product to the
 * SelectListener and redraws every row so only one appears selected. selectDefaultProduct can
 * instead pick the first product whose n() returns 3, and getSelectedProduct reads the product at
 * the stored position.
 */
package app.mireren

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BaseListAdapter
import com.zalnevan.scanner.module.ucenter.objects.ScannerVIPProduct
import java.text.DecimalFormat
import scanner.binding.VipProductItemBinding

class VipProductAdapter(context: Context) : BaseListAdapter<ScannerVIPProduct, VipProductAdapter.VipViewHolder>(context) {

    private var listener: SelectListener? = null
    /**
     * Starts at 0, so the first row is drawn as selected before any click or default lookup.
     */
    private var selectedPosition = 0
    private var canShowTrial = false

    val decimalFormat = DecimalFormat("0.##")

    class VipViewHolder(val binding: VipProductItemBinding) : RecyclerView.ViewHolder(binding.root)

    init {
        setOnItemClickListener(object : OnItemClickListener {
            @SuppressLint("NotifyDataSetChanged")
            override fun onItemClick(view: View, position: Int) {
                selectedPosition = position
                listener?.onProductSelected(getItem(position))
                // A full refresh is needed so the previously selected row also redraws and drops
                // its selected state.
                notifyDataSetChanged()
            }
        })
    }

    /**
     * Scans only the rows counted by itemCount; when no product matches, it returns false and
     * leaves the selection unchanged.
     */
    fun selectDefaultProduct(): Boolean {
        var findSelectProduct = false
        for (i in 0 until itemCount) {
            val item = getItem(i)
            if (item != null && item.n() == 3) {
                setSelectedPosition(i)
                findSelectProduct = true
                break
            }
        }
        return findSelectProduct
    }

    /**
     * 价格带有小数部分时最多保留两位小数，否则只显示整数部分
     */
    fun formatPrice(price: Float): String {
        val priceStr: String
        // Example: 12.5 gives 1250 with remainder 50, so DecimalFormat yields "12.5"; 30.0 gives
        // remainder 0 and is shown as "30".
        if ((price * 100).toInt() % 100 > 0) {
            priceStr = decimalFormat.format(price)
        } else {
            priceStr = price.toInt().toString() + ""
        }
        return priceStr
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(viewHolder: VipViewHolder, position: Int) {
        val product = getItem(position)
        if (product != null) {
            viewHolder.binding.vipProductItemTitleView.text = product.h()
            viewHolder.binding.vipProductItemPriceView.text = product.b()
            viewHolder.binding.vipProductItemOriginPriceView.visibility = View.VISIBLE
            viewHolder.binding.vipProductItemOriginPriceView.text = "¥" + formatPrice(product.g())
            viewHolder.binding.vipProductRecommendView.visibility = if (product.r()) View.VISIBLE else View.INVISIBLE
        }
        // Set outside the null check so a recycled view always has its selected state reset for
        // its new position.
        viewHolder.binding.vipProductContentView.isSelected = if (selectedPosition == position) true else false
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): VipViewHolder {
        return VipViewHolder(VipProductItemBinding.inflate(LayoutInflater.from(parent.context), null, false))
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setSelectedPosition(position: Int) {
        selectedPosition = position
        notifyDataSetChanged()
    }

    fun getSelectedProduct(): ScannerVIPProduct? {
        return getItem(selectedPosition)
    }

    fun setCanShowTrial(canShowTrial: Boolean) {
        this.canShowTrial = canShowTrial
    }

    fun setListener(listener: SelectListener?) {
        this.listener = listener
    }

    interface SelectListener {
        fun canSelect(product: ScannerVIPProduct?): Boolean
        fun onProductSelected(product: ScannerVIPProduct?)
    }
}
