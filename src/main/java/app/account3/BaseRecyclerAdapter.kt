/*
 * Supplies a generic RecyclerView adapter base that holds a caller-supplied list, can cap how many
 * rows are shown, and wires item click and long-click callbacks. getItemCount applies the cap, and
 * getItem and removeItem check positions against that capped count, not the full list size.
 * Listeners must be set before rows are bound, because onBindViewHolder attaches them to each
 * row's view and skips any that are unset. Both callbacks first ask isClickDisabled, which
 * subclasses can override to block clicks.
 */
package app.account3

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import listener.DebouncedClickListener

/**
 * 通用RecyclerView适配器基类
 * 支持泛型数据类型和ViewHolder类型
 * 支持限制显示数量
 */
abstract class BaseRecyclerAdapter<T, VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH> {

    // 点击事件监听器
    private var onItemClickListener: OnItemClickListener? = null
    private var onItemLongClickListener: OnItemLongClickListener? = null

    // 数据列表
    private var dataList: MutableList<T>? = null

    // 上下文
    protected var mContext: Context

    // 最大显示数量限制
    private var maxShowCount = -1

    /**
     * The list is kept by reference, not copied, so outside changes to it appear in the adapter
     * after the next refresh.
     */
    constructor(context: Context, dataList: MutableList<T>? = null) {
        this.mContext = context
        this.dataList = dataList
    }

    /**
     * 是否禁止点击
     * @return true表示禁止点击，false表示允许点击
     * 子类可以重写此方法来控制点击行为
     */
    open fun isClickDisabled(): Boolean {
        return false
    }

    /**
     * 获取完整的数据列表
     * @return 完整数据列表
     */
    fun getDataList(): MutableList<T>? {
        return dataList
    }

    fun setDataList(list: MutableList<T>?) {
        this.dataList = list
    }

    /**
     * 获取最大显示数量，供子类访问
     * @return 最大显示数量
     */
    protected fun getMaxShowCount(): Int {
        return maxShowCount
    }

    /**
     * 获取指定位置的数据项
     * @param position 数据项位置
     * @return 数据项，如果位置无效则返回null
     */
    fun getItem(position: Int): T? {
        // Bounds are checked against the capped count, so with a cap of 3 on a five-item list,
        // position 4 returns null even though the list holds it.
        if (position < 0 || position >= itemCount) return null
        return dataList?.get(position)
    }

    /**
     * 设置上下文
     * @param context 上下文
     */
    fun setContext(context: Context) {
        this.mContext = context
    }

    @SuppressLint("NotifyDataSetChanged")
    fun addData(list: MutableList<T>?) {
        // New items are appended only when both lists exist; if the adapter has no list yet, the
        // input is dropped but a full refresh still runs.
        if (list != null && dataList != null) {
            dataList!!.addAll(list)
        }
        notifyDataSetChanged()
    }

    /**
     * 获取当前上下文
     * @return 上下文
     */
    fun getContext(): Context {
        return mContext
    }

    override fun getItemCount(): Int {
        // Example: with maxShowCount 3, five items give 3 and two items give 2; with maxShowCount
        // 0 or -1, five items give 5.
        val actualCount = if (dataList == null) 0 else dataList!!.size
        // 如果没有设置限制，返回实际数量
        if (maxShowCount <= 0) return actualCount
        // 否则返回限制后的数量（不超过maxShowCount）
        return if (actualCount >= maxShowCount) maxShowCount else actualCount
    }

    /**
     * 是否为空列表
     * @return true表示列表为空
     */
    val isEmpty: Boolean
        get() = dataList == null || dataList!!.isEmpty()

    fun removeItem(position: Int): T? {
        if (position < 0 || position >= itemCount) return null

        // Only the backing list changes and no notify call is made here, so refreshing the view is
        // left to the caller.
        return dataList?.removeAt(position)
    }

    interface OnItemClickListener {
        fun onItemClick(view: View, position: Int)
    }

    interface OnItemLongClickListener {
        fun onItemLongClick(view: View, position: Int)
    }

    /**
     * 替换数据列表并刷新
     * @param list 新的数据列表
     */
    @SuppressLint("NotifyDataSetChanged")
    fun replaceData(list: MutableList<T>?) {
        this.dataList = list
        notifyDataSetChanged()
    }

    @SuppressLint("RecyclerView")
    override fun onBindViewHolder(vh: VH, position: Int) {
        if (onItemClickListener != null) {
            // The listener captures the position passed at bind time, and each click arrives
            // through DebouncedClickListener's onDebouncedClick.
            vh.itemView.setOnClickListener(object : DebouncedClickListener() {
                override fun onDebouncedClick(view: View?) {
                    // 禁止点击
                    if (isClickDisabled()) {
                        return
                    }
                    if (view != null) {
                        onItemClickListener?.onItemClick(view, position)
                    }
                }
            })
        }
        if (onItemLongClickListener != null) {
            vh.itemView.setOnLongClickListener { view -> handleLongClick(position, view) }
        }
    }

    private fun handleLongClick(position: Int, view: View?): Boolean {
        // 禁止点击
        if (isClickDisabled()) {
            // Returning false while clicks are disabled leaves the long press unconsumed.
            return false
        }
        if (view != null) {
            onItemLongClickListener?.onItemLongClick(view, position)
        }
        // Returning true consumes the long press, so the view does not deliver a click
        // afterwards.
        return true
    }

    /**
     * 设置点击监听
     */
    fun setOnItemClickListener(listener: OnItemClickListener?) {
        this.onItemClickListener = listener
    }

    /**
     * 设置长按监听
     */
    fun setOnItemLongClickListener(listener: OnItemLongClickListener?) {
        this.onItemLongClickListener = listener
    }

    /**
     * 设置最大显示数量
     * @param count 最大显示的数据条数，小于等于0表示不限制
     */
    fun setMaxShowCount(count: Int) {
        // Neither this nor setShowLimit triggers a refresh, so a later notify or replaceData call
        // is needed before a new cap shows on screen.
        this.maxShowCount = count
    }

    /**
     * 设置显示限制
     * 只显示前limit条数据，若不足limit条则显示全部
     * @param limit 最大显示数量
     */
    fun setShowLimit(limit: Int) {
        this.maxShowCount = limit
    }
}
