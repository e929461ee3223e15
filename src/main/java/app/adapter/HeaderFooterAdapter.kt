/*
 * Base RecyclerView adapter that shows an optional header view at position 0 and an optional
 * footer view at the last position around a list of data items, with subclasses supplying only the
 * data view holder. Item count and view types depend on whether headerView and footerView are set,
 * and getItem maps an adapter position back to a list index by subtracting one when a header
 * exists. setData and addData cap the list at maxCount when it is positive, so setMaxCount has to
 * be called before data is loaded. Click listeners are attached when holders are created, so they
 * must be registered before the RecyclerView builds its holders.
 */
package app.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import listener.DebouncedClickListener
import kotlin.math.min

abstract class HeaderFooterAdapter<T>(

    protected var context: Context,

    protected var dataList: MutableList<T>? = null

) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface OnItemClickListener {
        fun onItemClick(view: View, position: Int)
    }

    interface OnItemLongClickListener {
        fun onItemLongClick(view: View, position: Int)
    }

    protected var headerView: View? = null
    protected var footerView: View? = null
    /**
     * Zero or negative means the list is not capped.
     */
    private var maxCount = 0

    private var itemClickListener: OnItemClickListener? = null
    private var itemLongClickListener: OnItemLongClickListener? = null

    /**
     * Listeners are bound once per holder here, and only to data rows. A holder created before a
     * listener was set never gets one.
     */
    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder = when (viewType) {
            VIEW_TYPE_NORMAL -> {
                createDataViewHolder(parent)
            }
            // If no header or footer view is set, an empty View is used so that creating the
            // holder does not fail.
            VIEW_TYPE_HEADER -> FixedViewHolder(headerView ?: View(parent.context))
            VIEW_TYPE_FOOTER -> FixedViewHolder(footerView ?: View(parent.context))
            else -> throw IllegalArgumentException("illegal view type: $viewType")
        }

        if (itemClickListener != null && !isClickDisabled && viewType !in intArrayOf(VIEW_TYPE_HEADER, VIEW_TYPE_FOOTER)) {
            viewHolder.itemView.setOnClickListener(object : DebouncedClickListener() {
                override fun onDebouncedClick(view: View?) {
                    handleClick(viewHolder, this@HeaderFooterAdapter, view)
                }
            })
        }

        if (itemLongClickListener != null && !isClickDisabled && viewType !in intArrayOf(VIEW_TYPE_HEADER, VIEW_TYPE_FOOTER)) {
            viewHolder.itemView.setOnLongClickListener { view ->
                handleLongClick(viewHolder, this@HeaderFooterAdapter, view)
            }
        }

        return viewHolder
    }

    /**
     * A subclass can return true so that no click or long-click listeners are attached.
     */
    protected open val isClickDisabled: Boolean
        get() = false

    companion object {

        const val VIEW_TYPE_NORMAL = 0

        const val VIEW_TYPE_HEADER = 1

        const val VIEW_TYPE_FOOTER = 2

        private fun <T> handleClick(holder: RecyclerView.ViewHolder, adapter: HeaderFooterAdapter<T>, view: View?) {
            // The position is read when the click happens, so rows moved by later inserts report
            // their current place. NO_POSITION occurs while the holder is being removed.
            val position = holder.adapterPosition
            // getItem returns null for the header and the footer, so those rows never reach the
            // listener.
            if (position != RecyclerView.NO_POSITION && adapter.getItem(position) != null && view != null) {
                adapter.itemClickListener?.onItemClick(view, position)
            }
        }

        /**
         * Returns true, so the long press is consumed and the view delivers no click on release.
         */
        private fun <T> handleLongClick(holder: RecyclerView.ViewHolder, adapter: HeaderFooterAdapter<T>, view: View?): Boolean {
            val position = holder.adapterPosition
            if (position != RecyclerView.NO_POSITION && adapter.getItem(position) != null && view != null) {
                adapter.itemLongClickListener?.onItemLongClick(view, position)
            }
            return true
        }
    }

    /**
     * 创建普通数据项的ViewHolder
     */
    abstract fun createDataViewHolder(parent: ViewGroup): RecyclerView.ViewHolder

    fun setMaxCount(max: Int) {
        maxCount = max
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        itemClickListener = listener
    }

    fun setOnItemLongClickListener(listener: OnItemLongClickListener?) {
        itemLongClickListener = listener
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(data: MutableList<T>?) {
        // Copies at most maxCount elements into a new list. With maxCount 3 and 5 elements, the
        // first 3 are kept, and null elements are skipped.
        if (data != null && data.isNotEmpty()  && maxCount > 0) {
            val list = mutableListOf<T>()
            for (i in 0 until min(maxCount, data.size)) {
                data.getOrNull(i)?.let {
                    list.add(it)
                }
            }
            dataList = list
        } else {
            dataList = data
        }
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun addData(list: MutableList<T>?) {
        if (list == null || list.isEmpty()) {
            return
        }
        if (dataList == null) {
            dataList = mutableListOf()
        }
        val bList: MutableList<T> = dataList!!
        if (maxCount > 0) {
            // Fills only the space left under the cap. With maxCount 10, 8 held and 5 incoming, 2
            // are added. If the list is already over the cap, the range is empty.
            val remaining = maxCount - bList.size
            for (i in 0 until min(remaining, list.size)) {
                list.getOrNull(i)?.let {
                    bList.add(it)
                }
            }
        } else {
            bList.addAll(list)
        }
        notifyDataSetChanged()
    }

    fun addHeader(view: View?) {
        if (view != null) {
            headerView = view
            notifyItemInserted(0)
        }
    }

    fun addFooter(view: View?) {
        if (view != null) {
            footerView = view
            // footerView is already set here, so itemCount - 1 is the footer's new last position.
            notifyItemInserted(itemCount - 1)
        }
    }

    fun getItem(poi: Int): T? {
        // With a header, position 0 yields null, and position 3 maps to list index 2.
        val dataPosition: Int = if (headerView == null || poi != 0) {
            toDataPosition(poi)
        } else {
            return null
        }
        return if (dataPosition in dataList.orEmpty().indices) dataList!![dataPosition] else null
    }

    protected fun removeItem(poi: Int): T? {
        val dataPosition = toDataPosition(poi)
        // Checks the range and the header row, then removes the element without sending any
        // notification, so the caller has to notify the adapter.
        return if (poi in 0 until itemCount && (headerView == null || poi != 0) && dataPosition in dataList.orEmpty().indices) {
            dataList?.removeAt(dataPosition)
        } else null
    }

    private fun toDataPosition(position: Int): Int {
        return if (position <= 0) {
            // header
            0
        } else {
            if (headerView != null) position - 1 else position
        }
    }

    override fun getItemCount(): Int {
        var itemCount = dataList?.size ?: 0
        if (headerView != null) {
            itemCount++
        }
        if (footerView != null) {
            itemCount++
        }
        return itemCount
    }

    /**
     * With a header, 3 items and a footer, the count is 5: the header is at 0, the data at 1 to 3
     * and the footer at 4.
     */
    final override fun getItemViewType(position: Int): Int {
        if (position == 0 && headerView != null) {
            return VIEW_TYPE_HEADER
        }
        return if (position == itemCount - 1 && footerView != null) {
            VIEW_TYPE_FOOTER
        } else VIEW_TYPE_NORMAL
    }

    class FixedViewHolder(view: View) : RecyclerView.ViewHolder(view)

    val dataSize: Int
        get() = dataList?.size ?: 0

    val isDataEmpty: Boolean
        get() = dataList == null || dataList!!.isEmpty()

}
