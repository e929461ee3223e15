/*
 * Renders each page's final image with an "n/total" label and a delete button, and sends delete
 * taps to the ShowAdapterListener. The file shown comes from the companion: the watermarked image
 * when the page has watermark text and that file exists, otherwise the first existing file among
 * filtered, cropped and original. ImageEditFilterAdapter uses the same companion. Delete taps are
 * ignored while the listener reports locked, and the button is hidden when only one page is left.
 */
package adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BaseListAdapter
import app.image.load
import com.zalnevan.scanner.module.database.objects.ScannerScanFileEntity
import listener.DebouncedClickListener
import scanner.binding.EditShowItemBinding
import java.io.File

/**
 * Pages of the image editor's review page: the page as it will be saved, its number and a delete
 * tool.
 */
class ImageEditShowAdapter(context: Context) :
    BaseListAdapter<ScannerScanFileEntity, ImageEditShowAdapter.ShowViewHolder>(context) {

    private var mListener: ShowAdapterListener? = null

    fun setAdapterListener(listener: ShowAdapterListener?) {
        mListener = listener
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): ShowViewHolder {
        val binding = EditShowItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        binding.root.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        (binding.editShowItemImageView.layoutParams as? ConstraintLayout.LayoutParams)?.let {
            // In a ConstraintLayout, zero width and height mean "match constraints", so the image
            // takes the area its constraints give; under other parent params nothing is changed.
            it.width = 0
            it.height = 0
            binding.editShowItemImageView.layoutParams = it
        }
        binding.editShowItemImageView.scaleType = ImageView.ScaleType.FIT_CENTER
        val holder = ShowViewHolder(binding)
        binding.editShowItemDeleteView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                if (mListener?.isLocked() == true) return
                // The position is read at tap time, so the right page is reported even after
                // earlier pages have been removed.
                mListener?.onEntityClicked(getItem(holder.bindingAdapterPosition))
            }
        })
        return holder
    }

    override fun onBindViewHolder(holder: ShowViewHolder, position: Int) {
        val entity = getItem(position) ?: return
        holder.binding.editShowItemImageView.load(showFileOf(entity))
        // Example: the third of five pages reads "3/5". The label and the delete button's
        // visibility depend on itemCount, so they only change when a holder is bound again after
        // the list changes.
        holder.binding.editShowItemNumberView.text = "${position + 1}/$itemCount"
        holder.binding.editShowItemDeleteView.visibility = if (itemCount > 1) View.VISIBLE else View.GONE
    }

    class ShowViewHolder(val binding: EditShowItemBinding) : RecyclerView.ViewHolder(binding.root)

    interface ShowAdapterListener {
        /** The page's delete tool was tapped. */
        fun onEntityClicked(entity: ScannerScanFileEntity?)

        fun isLocked(): Boolean
    }

    companion object {
        /** The page with its watermark if it has one, else the filtered page. */
        fun showFileOf(entity: ScannerScanFileEntity): File? {
            val wmark = entity.wmarkPath
            // Both non-empty watermark text and an existing watermark file are required; text
            // without a file falls back to the filtered page.
            if (!entity.wmarkText.isNullOrEmpty() && !wmark.isNullOrEmpty() && File(wmark).isFile) {
                return File(wmark)
            }
            return filterFileOf(entity)
        }

        fun filterFileOf(entity: ScannerScanFileEntity): File? {
            // The list order sets priority: filterPath, then croppedPath, then originPath. A path
            // that is empty, null or not an existing regular file is skipped, and the result is
            // null when none exists.
            return listOf(entity.filterPath, entity.croppedPath, entity.originPath)
                .firstOrNull { !it.isNullOrEmpty() && File(it).isFile }
                ?.let { File(it) }
        }
    }
}
