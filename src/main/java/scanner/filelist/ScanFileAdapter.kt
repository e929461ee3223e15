/*
 * Shows scanned files as a list whose rows display a thumbnail and a page number, or, in select
 * mode, a mask and a check mark instead of the number. Selection is kept as a list of record ids.
 * Each toggle, select-all, refresh and clear rebuilds that list, rebinds all rows and reports the
 * count and an all-selected flag to the one registered listener. Items can also be reordered in
 * place through moveItem.
 */
package scanner.filelist

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BaseListAdapter
import app.image.load
import com.zalnevan.scanner.module.database.objects.ScannerScanFileEntity
import java.text.DecimalFormat
import java.util.Collections
import scanner.binding.DocDetailListItemBinding

/**
 * @description 文档 附件适配器
 */

class ScanFileAdapter(context: Context) :
    BaseListAdapter<ScannerScanFileEntity, ScanFileAdapter.ScanFileViewHolder>(context) {

    /**
     * Single listener for both normal-mode row clicks and selection updates; while null, these
     * events are dropped.
     */
    private var listListener: SelectionListener? = null
    /**
     * Switching mode either way empties the selection and rebinds every row so the mask, check
     * mark and page label follow the new mode; the listener is not told that the selection was
     * emptied.
     */
    var selectMode = false
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            selectedPaths.clear()
            notifyDataSetChanged()
        }
    /**
     * Record ids of selected files, kept in the order they were picked; isAllSelected compares its
     * size with itemCount.
     */
    private val selectedPaths = mutableListOf<String>()
    /**
     * Pads page numbers to at least two digits, so position 0 shows "01" and position 99 shows
     * "100".
     */
    private val indexFormat = DecimalFormat("00")

    init {
        setOnItemClickListener(object : OnItemClickListener {
            @SuppressLint("NotifyDataSetChanged")
            override fun onItemClick(view: View, position: Int) {
                // Clicks on a position with no item are ignored.
                val file = getItem(position) ?: return
                if (selectMode) {
                    // In select mode a tap toggles the row's id in or out of the selection.
                    if (selectedPaths.contains(file.recordId)) {
                        selectedPaths.remove(file.recordId)
                    } else {
                        selectedPaths.add(file.recordId)
                    }
                    notifyDataSetChanged()
                    // Reports the new count and whether every row is now selected; for example,
                    // picking the third of 3 items gives (3, true).
                    listListener?.onSelectionChanged(
                        selectedPaths.size,
                        selectedPaths.size == itemCount
                    )
                } else {
                    // Outside select mode the click goes to the listener as a plain item click.
                    listListener?.onItemClick(position)
                }
            }
        })
    }

    @SuppressLint("NotifyDataSetChanged")
    fun selectAll() {
        // Rebuilt from scratch so ids are not added twice; items with a null id are skipped, but
        // the listener is still told true for all selected.
        selectedPaths.clear()
        for (i in 0 until itemCount) {
            getItem(i)?.recordId?.let { p -> selectedPaths.add(p) }
        }
        notifyDataSetChanged()
        listListener?.onSelectionChanged(selectedPaths.size, true)
    }

    /**
     * Drops selected ids whose items are no longer in the list, so call it after the data changes;
     * for example, a selection of [a, c] over items [a, b] becomes [a].
     */
    @SuppressLint("NotifyDataSetChanged")
    fun refreshSelection() {
        val remainingPaths = mutableListOf<String>()
        for (i in 0 until itemCount) {
            getItem(i)?.recordId?.let { p ->
                if (selectedPaths.contains(p)) {
                    remainingPaths.add(p)
                }
            }
        }
        selectedPaths.clear()
        selectedPaths.addAll(remainingPaths)
        notifyDataSetChanged()
        listListener?.onSelectionChanged(selectedPaths.size, isAllSelected())
    }

    @SuppressLint("NotifyDataSetChanged")
    fun clearSelection() {
        selectedPaths.clear()
        notifyDataSetChanged()
        listListener?.onSelectionChanged(selectedPaths.size, false)
    }

    override fun onBindViewHolder(holder: ScanFileViewHolder, position: Int) {
        // A position with no item leaves the row as it was last bound.
        getItem(position)?.let {
            if (selectMode) {
                holder.binding.apply {
                    pageView.visibility = View.GONE
                    maskView.visibility = View.VISIBLE
                    checkView.visibility = View.VISIBLE
                    // The check state is read from the id list on every bind, so a recycled view
                    // shows the right mark.
                    checkView.isSelected = selectedPaths.contains(it.recordId)
                }
            } else {
                holder.binding.apply {
                    pageView.visibility = View.VISIBLE
                    maskView.visibility = View.GONE
                    checkView.visibility = View.GONE
                    // Reset so a recycled view does not carry a check mark into normal mode.
                    checkView.isSelected = false
                }
            }
            holder.binding.imageView.load(it.getOutputPath())
            holder.binding.pageView.text = indexFormat.format(position + 1)
        }
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): ScanFileViewHolder {
        return ScanFileViewHolder(
            DocDetailListItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    /**
     * Moves one item by swapping it with each neighbour in turn; for example, moving from 1 to 4
     * swaps (1,2), (2,3), (3,4), so the item lands at 4 and items 2 to 4 shift up one. Returns
     * false when there is no data list or a swap throws, such as for an index out of range.
     */
    fun moveItem(fromPosition: Int, toPosition: Int): Boolean {
        val items = mDataList ?: return false
        return try {
            if (fromPosition < toPosition) {
                for (i in fromPosition until toPosition) {
                    Collections.swap(items, i, i + 1)
                }
            } else if (toPosition + 1 <= fromPosition) {
                for (i in fromPosition downTo toPosition + 1) {
                    Collections.swap(items, i, i - 1)
                }
            }
            notifyItemMoved(fromPosition, toPosition)
            true
        } catch (_: Throwable) {
            false
        }
    }

    fun setListListener(listener: SelectionListener?) {
        listListener = listener
    }

    /**
     * Returns the adapter's own list, so any change the caller makes alters the selection
     * directly.
     */
    fun getSelectedPaths(): MutableList<String> {
        return selectedPaths
    }

    /**
     * Also true for an empty list with no selection, since 0 equals 0.
     */
    fun isAllSelected(): Boolean {
        return selectedPaths.size == itemCount
    }

    class ScanFileViewHolder(val binding: DocDetailListItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    interface SelectionListener {

        fun onItemClick(position: Int)

        /**
         * number is the count of selected ids; selectAll says whether that count matches the item
         * count.
         */
        fun onSelectionChanged(number: Int, selectAll: Boolean)
    }
}
