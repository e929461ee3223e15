/*
 * Shows image entities in RecyclerView cells: createDataViewHolder builds each
 * ImagePickerEntityView cell, and onBindViewHolder loads the entity's image path and asks the
 * stored listener for its selection state.
 */
package app.picker2

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import app.adapter.HeaderFooterAdapter
import app.config3.ImageSelectionListener
import app.image.load

import com.zalnevan.scanner.R
import com.zalnevan.scanner.module.imgpicker.entity.ImageEntity
import com.zalnevan.scanner.module.imgpicker.widget.ImagePickerEntityView

class ImagePickerAdapter(
    context: Context,
    private val mLineShowCount: Int = 4
) : HeaderFooterAdapter<ImageEntity>(context) {

    private var listener: ImageSelectionListener? = null

    override fun createDataViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val entityView = ImagePickerEntityView(context)
        entityView.imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        entityView.setLineShowCount(mLineShowCount)
        return ImageViewHolder(entityView)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // A position with no item returns early and leaves the holder unchanged.
        val imageEntity: ImageEntity = getItem(position) ?: return
        if (holder is ImageViewHolder) {
            holder.view.imageView.load(
                placeHolder = R.mipmap.app_image_picker_default,
                imageSource = imageEntity.getImagePath(),
                error = R.mipmap.app_image_picker_default
            )

            // The first value of the pair is the selected flag and the second is the selection
            // index. With no listener or a null pair, the cell shows as unselected with index 0.
            val selectState = listener?.getSelectState(imageEntity)

            holder.view.setSelectState(
                isSelect = selectState?.first ?: false,
                selectIndex = selectState?.second ?: 0
            )
        }
    }

    /**
     * This only stores the listener. Rows already bound keep their old state until they are bound
     * again.
     */
    fun setListener(listener: ImageSelectionListener?) {
        this.listener = listener
    }

    class ImageViewHolder(
        val view: ImagePickerEntityView
    ) : RecyclerView.ViewHolder(view)

}
