/*
 * Adapts a nullable mutable list to a RecyclerView, optionally capping how many rows it reports,
 * and attaches debounced click and long-click handlers when each view holder is created.
 * Subclasses build holders through createItemViewHolder and can turn off click wiring with
 * isClickDisabled. Listeners are checked only in onCreateViewHolder, so they must be set before
 * holders are created to reach them. The data helpers change the stored list in place and use a
 * full refresh whenever a cap is active.
 */
package app.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import listener.DebouncedClickListener

abstract class BaseListAdapter<T, VH : androidx.recyclerview.widget.RecyclerView.ViewHolder>(
    context: Context,
    data: MutableList<T>? = null
) : androidx.recyclerview.widget.RecyclerView.Adapter<VH>() {

    protected var mContext: Context = context

    /**
     * Holds the caller's list reference itself, so replaceData, addAdapterData and clearData act
     * on that same object; null counts as zero items.
     */
    protected var mDataList: MutableList<T>? = data

    private var clickListener: OnItemClickListener? = null
    private var longClickListener: OnItemLongClickListener? = null

    /**
     * 请使用[setMaxShowCountLimit]方法进行设置
     *     此值为数据被限制显示个数
     */
    protected var mMaxShowCount = -1

    override fun getItemCount(): Int {
        val realCount = mDataList?.size ?: 0
        // A cap of zero or less means no cap; otherwise the smaller of cap and size wins, e.g. 10
        // items with cap 5 report 5, and 3 items with cap 5 report 3.
        return if (mMaxShowCount <= 0) realCount else if (realCount >= mMaxShowCount) mMaxShowCount else realCount
    }

    fun isLimited() = mMaxShowCount > 0

    abstract fun createItemViewHolder(parent: ViewGroup, viewType: Int): VH

    protected open fun isClickDisabled() = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {

        val viewHolder = createItemViewHolder(parent, viewType)

        if (clickListener != null && !isClickDisabled()) {
            viewHolder.itemView.setOnClickListener(object : DebouncedClickListener() {
                override fun onDebouncedClick(v: View?) {
                    // The position is read at click time, so a holder that was reused or moved
                    // since binding reports its current row; -1 means it is no longer in the
                    // adapter.
                    val position = viewHolder.adapterPosition
                    if (position == INVALID_POSITION) {
                        return
                    }
                    v?.let {
                        clickListener?.onItemClick(it, position)
                    }
                }
            })
        }

        if (longClickListener != null && !isClickDisabled()) {
            viewHolder.itemView.setOnLongClickListener {
                val position = viewHolder.adapterPosition
                if (position == INVALID_POSITION) {
                    return@setOnLongClickListener false
                }
                it?.let { itView -> longClickListener?.onItemLongClick(itView, position, viewHolder) }
                // Returning true consumes the long press, so the click listener does not fire on
                // release.
                true
            }
        }

        return viewHolder
    }

    /**
     * 设置数据被限制显示个数
     * @param maxShowCount 最大显示个数值
     */
    fun setMaxShowCountLimit(maxShowCount: Int) {
        this.mMaxShowCount = maxShowCount
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        this.clickListener = listener
    }

    fun setOnItemLongClickListener(listener: OnItemLongClickListener?) {
        this.longClickListener = listener
    }

    fun getItem(position: Int): T? {
        // Bounds use itemCount, so with a cap of 5, position 7 returns null even when the list
        // holds 10 items.
        return if (position >= 0 && position < itemCount) mDataList?.get(position) else null
    }

    fun removeItem(position: Int): T? {
        // Only the list changes here; no notify call is made, so the caller must signal the
        // removal.
        return if (position >= 0 && position < itemCount) mDataList?.removeAt(position) else null
    }

    fun isEmpty() = mDataList.isNullOrEmpty()

    /**
     * 载入新数据
     * 并刷新列表
     * @param data 新数据
     */
    @SuppressLint("NotifyDataSetChanged")
    fun replaceData(data: MutableList<T>?) {
        mDataList = data
        notifyDataSetChanged()
    }

    /**
     * 增加数据到指定位置
     *   @param appendTail : true 表明后面插入 反之相反
     *   默认为true
     */
    @SuppressLint("NotifyDataSetChanged")
    fun addAdapterData(addData: MutableList<T>?, appendTail: Boolean = true) {
        if (addData == null) {
            return
        }
        if (mDataList == null) {
            mDataList = mutableListOf()
        }
        if (appendTail) {
            // Captured before addAll, so it is the old count: with 4 rows, adding 3 inserts
            // positions 4 through 6.
            val insertIndex = itemCount
            mDataList?.addAll(addData)
            // Under a cap, the added rows may fall past the visible limit, so a ranged insert
            // would not match itemCount and a full refresh is used instead.
            if (isLimited()) notifyDataSetChanged() else notifyItemRangeInserted(insertIndex, addData.size)
        } else {
            mDataList?.addAll(0, addData)
            if (isLimited()) notifyDataSetChanged() else notifyItemRangeInserted(0, addData.size)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun clearData() {
        mDataList?.clear()
        notifyDataSetChanged()
    }

    interface OnItemClickListener {
        fun onItemClick(view: View, position: Int)
    }

    interface OnItemLongClickListener {
        fun onItemLongClick(view: View, position: Int, viewHolder: androidx.recyclerview.widget.RecyclerView.ViewHolder)
    }

    companion object {
        private const val INVALID_POSITION = -1
    }
}
