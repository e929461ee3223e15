/*
 * Shows a list in a RecyclerView and can repeat it over a large virtual range so scrolling seems
 * endless. setData copies the list and sets the item count. Every virtual position is folded back
 * to a list index by modulo before items are looked up or clicks are reported. Click handlers are
 * attached in onCreateViewHolder only if a listener is set by then.
 */
package paging

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import listener.DebouncedClickListener

abstract class PagingAdapter<T, VH : RecyclerView.ViewHolder> :
    RecyclerView.Adapter<VH>() {
    private val infiniteBase = 100000
    private val items: MutableList<T> = mutableListOf()
    private var dataSize = 0
    private var itemCount = 0
    private var infinite = true

    /**
     * itemCount > 0 implies dataSize > 0, so the modulo cannot divide by zero. With 3 items this
     * returns 100000 - 100000 % 3 = 99999, which maps to index 0; finite data starts at 0.
     */
    fun getVirtualStartPosition(): Int =
        if (itemCount <= 0 || itemCount == dataSize) 0 else infiniteBase - infiniteBase % dataSize

    /** Maps a virtual adapter position onto an index of the backing list. */
    fun toRealPosition(position: Int): Int = if (dataSize <= 0) 0 else position % dataSize

    @SuppressLint("NotifyDataSetChanged")
    fun setData(list: List<T>?) {
        // Null and empty input both clear the data, so getItemCount and getVirtualStartPosition
        // both return 0.
        if (list.isNullOrEmpty()) {
            itemCount = 0
            items.clear()
            dataSize = 0
        } else {
            // With 3 items in infinite mode there are 200000 virtual positions, and position
            // 100001 maps to index 100001 % 3 = 2.
            itemCount = if (infinite) infiniteBase * 2 else list.size
            dataSize = list.size
            items.clear()
            items.addAll(list)
        }
        notifyDataSetChanged()
    }

    abstract fun createItemViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): VH

    final override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): VH {
        val viewHolder: VH = createItemViewHolder(parent, viewType)
        // Each click re-reads clickListener, so replacing a listener takes effect on existing
        // holders, and clearing it makes their clicks do nothing.
        clickListener?.also {
            if (!isItemClickDisabled()) {
                viewHolder.itemView.setOnClickListener(object : DebouncedClickListener() {
                    override fun onDebouncedClick(view: View?) {
                        val m = viewHolder.bindingAdapterPosition
                        // -1 is RecyclerView.NO_POSITION, returned while the holder is not bound
                        // to a valid position.
                        if (m != -1 && view != null) {
                            clickListener?.onItemClick(view, toRealPosition(m))
                        }
                    }
                })
            }
        }
        if (longClickListener != null && !isItemClickDisabled()) {
            viewHolder.itemView.setOnLongClickListener { view ->
                val m = viewHolder.bindingAdapterPosition
                if (m != -1 && view != null) {
                    longClickListener?.onItemLongClick(view, toRealPosition(m))
                }
                // Returning true consumes the long press, so no click follows it.
                true
            }
        }
        return viewHolder
    }

    /**
     * Subclasses return true to keep click and long-click handlers off newly created holders.
     */
    protected open fun isItemClickDisabled() = false

    /**
     * Takes a virtual position and returns null rather than throwing when the list is empty.
     */
    fun getItem(position: Int): T? = items.getOrNull(toRealPosition(position))

    val realCount: Int get() = dataSize

    override fun getItemCount() = itemCount

    /**
     * itemCount is only recomputed by the next setData call.
     */
    fun setInfinite(infinite: Boolean) {
        this.infinite = infinite
    }

    private var clickListener: OnItemClickListener? = null

    fun setClickListener(listener: OnItemClickListener?) {
        clickListener = listener
    }

    private var longClickListener: OnItemLongClickListener? = null

    fun setLongClickListener(listener: OnItemLongClickListener?) {
        longClickListener = listener
    }

    interface OnItemClickListener {
        fun onItemClick(view: View, position: Int)
    }

    interface OnItemLongClickListener {
        fun onItemLongClick(view: View, position: Int)
    }
}
