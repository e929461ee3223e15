/*
 * Shows each page filling the list, fitted and centred. The image comes from
 * ImageEditShowAdapter.filterFileOf, so the filtered picture appears once its file exists and the
 * cropped or original one until then. The adapter holds no listener or state of its own, and each
 * bind reloads the image for the bound page.
 */
package adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BaseListAdapter
import app.image.load
import com.zalnevan.scanner.module.database.objects.ScannerScanFileEntity
import scanner.binding.EditFilterItemBinding

/**
 * Pages of the filter page, each shown with its current filter.
 */
class ImageEditFilterAdapter(context: Context) :
    BaseListAdapter<ScannerScanFileEntity, ImageEditFilterAdapter.FilterViewHolder>(context) {

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): FilterViewHolder {
        val binding = EditFilterItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        binding.root.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // The identity check skips resizing when the image view is itself the layout root, whose
        // RecyclerView params were just set above.
        if (binding.editFilterItemImageView !== binding.root) {
            binding.editFilterItemImageView.layoutParams = binding.editFilterItemImageView.layoutParams?.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.MATCH_PARENT
            }
        }
        binding.editFilterItemImageView.scaleType = ImageView.ScaleType.FIT_CENTER
        return FilterViewHolder(binding)
    }

    override fun onBindViewHolder(holder: FilterViewHolder, position: Int) {
        // A null item returns early, so the holder keeps whatever image it last showed.
        val entity = getItem(position) ?: return
        holder.binding.editFilterItemImageView.load(ImageEditShowAdapter.filterFileOf(entity))
    }

    class FilterViewHolder(val binding: EditFilterItemBinding) : RecyclerView.ViewHolder(binding.root)
}
