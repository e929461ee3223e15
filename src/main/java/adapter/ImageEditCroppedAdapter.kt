/*
 * Shows each page in a crop view that fills the list and relays corner edits to the
 * OnCropListener. On bind, the adapter asks the listener for the page's WaterMarkInfo and hands it
 * to the view. When the corners move, the view's callback is mapped back to the page the holder
 * currently shows. The listener can be set at any time. With none set, pages are bound with null
 * and corner edits go nowhere.
 */
package adapter

import android.content.Context
import android.graphics.Point
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BaseListAdapter
import com.zalnevan.scanner.home.widget.ScannerCroppedImageView
import com.zalnevan.scanner.module.database.objects.ScannerScanFileEntity
import model.WaterMarkInfo
import scanner.binding.EditCropItemBinding

/**
 * Pages of the crop page: each page with its crop quad, whose corners can be dragged.
 */
class ImageEditCroppedAdapter(context: Context) :
    BaseListAdapter<ScannerScanFileEntity, ImageEditCroppedAdapter.CropViewHolder>(context) {

    private var mCropListener: OnCropListener? = null

    fun setCropListener(listener: OnCropListener?) {
        mCropListener = listener
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): CropViewHolder {
        val binding = EditCropItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        binding.root.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        binding.cropImageView.layoutParams = binding.cropImageView.layoutParams?.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
        }
        // The point listener is attached once per holder.
        val holder = CropViewHolder(binding)
        binding.cropImageView.setOnPointChangedListener(object : ScannerCroppedImageView.OnPointChangedListener {
            override fun onPointChanged(points: List<Point>?) {
                // The position is read when the event fires, not captured at creation, so after
                // recycling or moves the change is reported for the page now shown.
                mCropListener?.onCropChanged(getItem(holder.bindingAdapterPosition), points)
            }
        })
        return holder
    }

    override fun onBindViewHolder(holder: CropViewHolder, position: Int) {
        val entity = getItem(position)
        // Runs on every bind, so a recycled holder gets the new page's crop data; with no
        // listener, null is passed.
        holder.binding.cropImageView.setScannerCropWrap(mCropListener?.getWaterMarkInfo(entity))
    }

    class CropViewHolder(val binding: EditCropItemBinding) : RecyclerView.ViewHolder(binding.root)

    interface OnCropListener {
        fun onCropChanged(entity: ScannerScanFileEntity?, points: List<Point>?)

        fun getWaterMarkInfo(entity: ScannerScanFileEntity?): WaterMarkInfo?
    }
}
