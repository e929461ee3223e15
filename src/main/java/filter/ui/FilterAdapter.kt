/*
 * Shows a fixed row of five scanner filters, each with a preview image and a title, and tracks
 * which one is selected. The init block fills the list and selects the first entry. A click on a
 * different item changes the selection, tells the listener and redraws every row, so that binding
 * marks only the selected row's container. selectFilterById changes the selection from outside
 * without calling the listener.
 */
package filter.ui

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BaseListAdapter
import app.image.load
import com.zalnevan.scanner.module.constant.ScannerFilterType
import scanner.binding.ChooseFilterItemBinding

open class FilterAdapter(context: Context) :
    BaseListAdapter<ScannerFilterType, FilterAdapter.FilterViewHolder>(context) {

    private val filterTypes: List<ScannerFilterType>
    private var selectedFilter: ScannerFilterType
    private var listener: FilterListener? = null

    init {

        filterTypes = arrayOf(
            ScannerFilterType.ORIGIN,
            ScannerFilterType.STRONG,
            ScannerFilterType.BLACK_WHITE,
            ScannerFilterType.BRIGHT,
            ScannerFilterType.GREY
        ).asList()

        // The selection starts at ORIGIN, so clicking ORIGIN right after creation does nothing.
        selectedFilter = filterTypes[0]

        // A mutable copy of the fixed list goes to the base adapter, and getItem reads from that.
        replaceData(filterTypes.toMutableList())

        // Add CLick
        setOnItemClickListener(object : OnItemClickListener {

            @SuppressLint("NotifyDataSetChanged")
            override fun onItemClick(v: View, position: Int) {
                // If getItem returns null for the position, the click is ignored.
                val filter = getItem(position)
                filter?.let {
                    // A click on the already selected filter neither calls the listener nor
                    // redraws.
                    if (selectedFilter != it) {
                        selectedFilter = it
                        listener?.onFilterSelected(it)
                        // Every row is redrawn because both the old and the new selected rows
                        // change their selected state.
                        notifyDataSetChanged()
                    }
                }
            }
        })
    }

    fun setFilterListener(listener: FilterListener?) {
        this.listener = listener
    }

    /**
     * Rows are drawn from selectedFilter, so any change to it needs a notify call to show.
     */
    override fun onBindViewHolder(holder: FilterViewHolder, position: Int) {

        // 获取 FilterType
        val filter = getItem(position) ?: return

        holder.binding.chooseFilterImageView.load(filter.getPreviewRes())

        // Image
        holder.binding.chooseFilterImageView.load(filter.getPreviewRes())

        // 设置文本
        holder.binding.chooseFilterTextView.setText(filter.getTitle())

        // Select State
        holder.binding.chooseFilterContainer.isSelected = selectedFilter == filter
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): FilterViewHolder {
        return FilterViewHolder(
            ChooseFilterItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
        )
    }

    @SuppressLint("NotifyDataSetChanged")
    fun selectFilterById(typeId: Int) {
        // If the id is already selected, or matches no filter, the selection stays as it is.
        if (selectedFilter.getTypeId() == typeId) return

        for (type in filterTypes) {
            if (type.getTypeId() == typeId) {
                selectedFilter = type
                notifyDataSetChanged()
                break
            }
        }
    }

    /**
     * FilterViewHolder
     */
    class FilterViewHolder(val binding: ChooseFilterItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * 滤镜回调
     */
    interface FilterListener {

        /**
         * Called only after a click changes the selection, never from selectFilterById.
         */
        fun onFilterSelected(filterType: ScannerFilterType)
    }
}
