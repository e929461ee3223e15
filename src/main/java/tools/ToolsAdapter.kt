/*
 * Adapter over integer function codes, taking each code's icon and name from FuncModeHelper.
 * itemStyle picks one of two row layouts at inflation, and the holder keeps only the image and
 * text views, so binding is the same for both layouts.
 */
package tools

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BaseListAdapter
import db.FuncModeHelper
import scanner.binding.HomeMainToolsBinding
import scanner.binding.HomeToolToolsBinding

/**
 * Tool grid: each item is a function code, shown as its icon and name.
 *
 * @param itemStyle [STYLE_GRID] (icon above the name) or [STYLE_CARD] (the tool tab's cards)
 */
class ToolsAdapter @JvmOverloads constructor(
    context: Context,
    private val itemStyle: Int = STYLE_GRID
) : BaseListAdapter<Int, ToolsAdapter.ToolsViewHolder>(context) {

    /**
     * Any style other than STYLE_CARD gets the grid layout.
     */
    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): ToolsViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (itemStyle == STYLE_CARD) {
            val binding = HomeToolToolsBinding.inflate(inflater, parent, false)
            // The card layout's hot badge is hidden on every row.
            binding.hotView.visibility = View.GONE
            ToolsViewHolder(binding.root, binding.imageView, binding.textView)
        } else {
            val binding = HomeMainToolsBinding.inflate(inflater, parent, false)
            ToolsViewHolder(binding.root, binding.homeMainToolsImageView, binding.homeMainToolsTitleView)
        }
    }

    override fun onBindViewHolder(holder: ToolsViewHolder, position: Int) {
        // A null item leaves the recycled row showing its previous tool.
        val func = getItem(position) ?: return
        // The icon is the guide image FuncModeHelper gives for the code.
        holder.imageView.setImageResource(FuncModeHelper.getGuideImageResId(func))
        holder.titleView.text = FuncModeHelper.getFuncModeName(func)
    }

    /**
     * Takes a read-only list; the adapter keeps its own copy.
     */
    @JvmName("replaceToolsData")
    fun replaceData(data: List<Int>?) {
        // toMutableList makes the copy, and a null list is passed on as null.
        replaceData(data?.toMutableList())
    }

    /**
     * Forwards to the base adapter's item click listener.
     */
    fun setClickListener(listener: OnItemClickListener?) {
        setOnItemClickListener(listener)
    }

    class ToolsViewHolder(
        itemView: View,
        val imageView: ImageView,
        val titleView: TextView
    ) : RecyclerView.ViewHolder(itemView)

    companion object {
        /**
         * STYLE_GRID is the constructor's default.
         */
        const val STYLE_GRID = 0
        const val STYLE_CARD = 1
    }
}
