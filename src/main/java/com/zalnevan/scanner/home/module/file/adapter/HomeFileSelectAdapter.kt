/*
 * Shows documents with the same row fields as the file tab plus a check mark, and keeps the
 * selection as a set of document ids rather than positions. Ids outlive replaceData, so the owning
 * screen calls retainSelection after each reload to drop ids whose documents are gone. It then
 * reads the checked rows back through getSelectedDocuments.
 */
package com.zalnevan.scanner.home.module.file.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BaseListAdapter
import com.zalnevan.scanner.module.database.objects.ScannerDocumentEntity
import scanner.binding.ScanFileItemBinding2

/**
 * The select screen's document list; a row's check mark follows its selection.
 */
class HomeFileSelectAdapter(context: Context) :
    BaseListAdapter<ScannerDocumentEntity, HomeFileSelectAdapter.SelectViewHolder>(context) {

    /**
     * Ids keep the selection valid when rows shift after a reload, and the set ignores duplicate
     * adds.
     */
    private val mSelectedIds = LinkedHashSet<String>()

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): SelectViewHolder {
        return SelectViewHolder(ScanFileItemBinding2.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: SelectViewHolder, position: Int) {
        val document = getItem(position) ?: return
        val binding = holder.binding
        HomeFileListAdapter.bindDocument(
            document,
            binding.scanFileItemImageView,
            binding.scanFileItemNameView,
            binding.scanFileItemDateView,
            binding.scanFileItemPagesView,
            binding.scanFileItemTagView
        )
        binding.scanFileItemSelectView.isSelected = mSelectedIds.contains(document.id)
    }

    fun toggleSelected(position: Int) {
        val document = getItem(position) ?: return
        // remove returns false when the id was not selected, and that is the cue to add it, so one
        // call toggles.
        if (!mSelectedIds.remove(document.id)) {
            mSelectedIds.add(document.id)
        }
        notifyItemChanged(position)
    }

    /**
     * An empty list never counts as all selected; otherwise, for example, 3 rows with 3 ids gives
     * true, which relies on retainSelection having removed ids of documents that are gone.
     */
    fun isAllSelected(): Boolean = itemCount > 0 && mSelectedIds.size == itemCount

    @SuppressLint("NotifyDataSetChanged")
    fun setAllSelected(selected: Boolean) {
        mSelectedIds.clear()
        if (selected) {
            mDataList?.forEach { mSelectedIds.add(it.id) }
        }
        // Any row's check mark may change, so the whole list is redrawn.
        notifyDataSetChanged()
    }

    /**
     * The selected documents, in list order.
     */
    fun getSelectedDocuments(): List<ScannerDocumentEntity> =
        mDataList?.filter { mSelectedIds.contains(it.id) } ?: emptyList()

    /**
     * Keeps only the selections that are still in the list.
     */
    fun retainSelection() {
        val ids = mDataList?.map { it.id }?.toSet() ?: emptySet()
        mSelectedIds.retainAll(ids)
    }

    class SelectViewHolder(val binding: ScanFileItemBinding2) : RecyclerView.ViewHolder(binding.root)
}
