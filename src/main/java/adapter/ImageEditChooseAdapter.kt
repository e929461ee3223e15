package adapter

import android.content.Context
import filter.ui.FilterAdapter

/**
 * The filter list of the image editor's filter page.
 */
class ImageEditChooseAdapter(context: Context) : FilterAdapter(context) {

    interface OnFilterSelectListener : FilterListener

    fun setOnFilterSelectListener(listener: OnFilterSelectListener?) = setFilterListener(listener)

    /** Marks the filter stored as [typeId] without telling the listener. */
    fun setSelectedType(typeId: Int) = selectFilterById(typeId)
}
