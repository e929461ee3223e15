/*
 * Shows each language's name with a check mark, asking the SelectChecker set by the owner whether
 * that row is selected.
 */
package scanner.filelist

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BaseListAdapter
import com.zalnevan.scanner.module.basetool.objects.ScannerLanguageData
import scanner.binding.LanguageSelectItemBinding

/**
 * Language rows of the language selection dialog; the dialog decides which row is checked.
 */
class LanguageAdapter(context: Context) :
    BaseListAdapter<ScannerLanguageData, LanguageAdapter.LanguageViewHolder>(context) {

    /**
     * With no checker set, no row shows as selected.
     */
    var selectChecker: SelectChecker? = null

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder {
        return LanguageViewHolder(
            LanguageSelectItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
        val data = getItem(position) ?: return
        holder.binding.languageSelectNameView.text = data.name
        // Comparing with true makes a missing checker count as not selected.
        val selected = selectChecker?.isSelected(data) == true
        // INVISIBLE instead of GONE keeps the check mark's space, so rows line up the same checked
        // or not.
        holder.binding.languageSelectCheckView.visibility = if (selected) View.VISIBLE else View.INVISIBLE
        holder.binding.languageSelectCheckView.isSelected = selected
    }

    class LanguageViewHolder(val binding: LanguageSelectItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Asked on every bind, so after the selection changes the rows have to be rebound before the
     * change shows.
     */
    interface SelectChecker {
        fun isSelected(data: ScannerLanguageData?): Boolean
    }
}
