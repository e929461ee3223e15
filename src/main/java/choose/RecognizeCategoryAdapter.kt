/*
 * Binds the ScannerRecognizeData items held by BaseListAdapter to inflated
 * RecogCategoryItemBinding rows, filling in the icon, title and detail text.
 */
package choose

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BaseListAdapter
import com.zalnevan.scanner.module.basetool.objects.ScannerRecognizeData
import scanner.binding.RecogCategoryItemBinding

/**
 * List of recognize categories: icon, name and what it recognizes.
 */
class RecognizeCategoryAdapter(context: Context) :
    BaseListAdapter<ScannerRecognizeData, RecognizeCategoryAdapter.CategoryHolder>(context) {

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): CategoryHolder {
        // attachToRoot is false because RecyclerView adds the row view itself.
        return CategoryHolder(RecogCategoryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: CategoryHolder, position: Int) {
        // A null item returns early, leaving a recycled row showing whatever it last bound.
        val item = getItem(position) ?: return
        holder.binding.recogCatImageView.setImageResource(item.iconRes)
        holder.binding.recogCatTitleView.text = item.name
        holder.binding.recogCatDetailView.text = item.desc
    }

    class CategoryHolder(val binding: RecogCategoryItemBinding) : RecyclerView.ViewHolder(binding.root)
}
