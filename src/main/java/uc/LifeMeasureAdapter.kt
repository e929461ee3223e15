/*
 * Fills each row of the life measuring tools list with the item's title, detail text and icon
 * resource.
 */
package uc

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BaseListAdapter
import com.zalnevan.scanner.module.basetool.objects.ScannerLifeMeasure
import scanner.binding.LifeMeasureItemBinding

/**
 * Rows of the life measuring tools list.
 */
class LifeMeasureAdapter(context: Context) :
    BaseListAdapter<ScannerLifeMeasure, LifeMeasureAdapter.ViewHolder>(context) {

    class ViewHolder(val binding: LifeMeasureItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        /**
         * Inflates with the adapter's own context instead of the parent's, so the rows are styled
         * by that context.
         */
        return ViewHolder(LifeMeasureItemBinding.inflateWithParent(LayoutInflater.from(mContext), parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // With no item at this position, the recycled row keeps its previous content.
        val item = getItem(position) ?: return
        holder.binding.lifeMeasureTitleView.text = item.title
        holder.binding.lifeMeasureDetailView.text = item.detail
        // iconRes is used directly as a drawable resource id.
        holder.binding.lifeMeasureImageView.setImageResource(item.iconRes)
    }
}
