/*
 * Shows count categories in a list, one row per item with its icon and name. Rows are built by
 * createItemViewHolder through view binding and filled in onBindViewHolder from the item at that
 * position.
 */
package app.scanner.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BaseListAdapter
import com.zalnevan.scanner.module.basetool.objects.ScannerCountCategory
import scanner.binding.CountCategoryBinding

/**
 * Grid of count categories: icon and name.
 */
class CountCategoryAdapter(context: Context) :
    BaseListAdapter<ScannerCountCategory, CountCategoryAdapter.CategoryHolder>(context) {

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): CategoryHolder {
        // Passing false for attachToParent is needed because RecyclerView adds the row to the
        // parent itself.
        return CategoryHolder(CountCategoryBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: CategoryHolder, position: Int) {
        // A position with no item binds nothing, so the holder keeps whatever it showed before.
        val item = getItem(position) ?: return
        holder.binding.imageView.setImageResource(item.iconRes)
        holder.binding.textView.text = item.name
    }

    /**
     * Holds the binding so that onBindViewHolder reaches the views without looking them up again.
     */
    class CategoryHolder(val binding: CountCategoryBinding) : RecyclerView.ViewHolder(binding.root)
}
