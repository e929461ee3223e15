/*
 * Feeds a ViewPager2 with one full-size image per page of a document, loaded from the entity's
 * preferred path. Holders keep only their binding. Each bind reloads the image, and a null item
 * leaves the holder unchanged.
 */
package adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BaseListAdapter
import app.image.load
import com.zalnevan.scanner.module.database.objects.ScannerScanFileEntity
import scanner.binding.DocDetailDetlItemBinding

/**
 * Pages of a document for the detail ViewPager2, one zoomable image per page.
 */
class ScanFileListAdapter(context: Context) :
    BaseListAdapter<ScannerScanFileEntity, ScanFileListAdapter.PageViewHolder>(context) {

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): PageViewHolder {
        val binding = DocDetailDetlItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // ViewPager2 requires every page to fill the pager.
        binding.root.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )
        // The image's params are replaced outright, with FrameLayout params matching the parent,
        // so the image fills the page just as the root does.
        binding.docDetailDetlImageView.layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )
        return PageViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PageViewHolder, position: Int) {
        // A null item returns early; the holder keeps its previous image.
        val scanFile = getItem(position) ?: return
        holder.binding.docDetailDetlImageView.load(scanFile.getPreferredPath())
    }

    class PageViewHolder(val binding: DocDetailDetlItemBinding) : RecyclerView.ViewHolder(binding.root)
}
