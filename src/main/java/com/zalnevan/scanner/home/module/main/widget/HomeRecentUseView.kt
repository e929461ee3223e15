/*
 * Shows the recent documents in a vertical list, with an empty view and a "more" button, all
 * inside this LinearLayout. Data arrives only through refreshData, which queries the app database
 * on the calling thread and hands the result to showDocuments. Row taps and each row's rename,
 * share and delete buttons look up the document at the holder's current position and pass it to
 * the listener given by setListener.
 */
package com.zalnevan.scanner.home.module.main.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BaseListAdapter
import com.zalnevan.scanner.home.module.file.adapter.HomeFileListAdapter
import com.zalnevan.scanner.module.database.ScannerAppDatabase
import com.zalnevan.scanner.module.database.objects.ScannerDocumentEntity
import listener.DebouncedClickListener
import scanner.binding.HomeRecentBinding
import scanner.binding.MainRecentItemBinding

/**
 * 最近使用: the latest documents by update time, newest first.
 */
class HomeRecentUseView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * Every callback has an empty default body, so a listener overrides only the ones it needs.
     */
    interface OnRecentListener {
        fun onDocumentClicked(document: ScannerDocumentEntity) {}

        fun onRenameClicked(document: ScannerDocumentEntity) {}

        fun onShareClicked(document: ScannerDocumentEntity) {}

        fun onDeleteClicked(document: ScannerDocumentEntity) {}

        fun onMoreClicked() {}
    }

    private val binding: HomeRecentBinding
    private val adapter = RecentAdapter(context)
    private var mListener: OnRecentListener? = null

    init {
        orientation = VERTICAL
        // Inflating with this view as parent attaches the layout's children here, stacked by the
        // vertical orientation set just above.
        binding = HomeRecentBinding.inflate(LayoutInflater.from(context), this)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        // With nested scrolling off, the list takes no part in a parent's nested scrolling.
        binding.recyclerView.isNestedScrollingEnabled = false
        binding.recyclerView.adapter = adapter
        adapter.setOnItemClickListener(object : BaseListAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                adapter.getItem(position)?.let { mListener?.onDocumentClicked(it) }
            }
        })
        binding.moreView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                mListener?.onMoreClicked()
            }
        })
        // Starts in the empty state; nothing is read from the database until refreshData is
        // called.
        showDocuments(null)
    }

    fun setListener(listener: OnRecentListener?) {
        mListener = listener
    }

    /**
     * Reads the recent documents again; an empty list shows the empty view.
     */
    fun refreshData() {
        // Any exception from the database or the query becomes null and is shown as the empty
        // state.
        val documents = runCatching {
            ScannerAppDatabase.getInstance().documentDao().findRecentByUpdateTime()
        }.getOrNull()
        showDocuments(documents)
    }

    private fun showDocuments(documents: List<ScannerDocumentEntity>?) {
        // The adapter gets its own mutable copy of the query result; null stays null.
        adapter.replaceData(documents?.toMutableList())
        // A failed query (null) and an empty result both count as empty: the empty view shows, and
        // the list and "more" button are hidden.
        val empty = documents.isNullOrEmpty()
        binding.emptyView.visibility = if (empty) View.VISIBLE else View.GONE
        binding.recyclerView.visibility = if (empty) View.GONE else View.VISIBLE
        binding.moreView.visibility = if (empty) View.GONE else View.VISIBLE
    }

    private inner class RecentAdapter(context: Context) :
        BaseListAdapter<ScannerDocumentEntity, RecentViewHolder>(context) {

        override fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecentViewHolder {
            val itemBinding = MainRecentItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            val holder = RecentViewHolder(itemBinding)
            // The button listeners are set once per holder here, not on each bind; each one finds
            // its document at the moment it is clicked.
            itemBinding.recentToolsRename.setOnClickListener(operateClick(holder) { mListener?.onRenameClicked(it) })
            itemBinding.recentToolsShare.setOnClickListener(operateClick(holder) { mListener?.onShareClicked(it) })
            itemBinding.recentToolsDelete.setOnClickListener(operateClick(holder) { mListener?.onDeleteClicked(it) })
            return holder
        }

        private fun operateClick(holder: RecyclerView.ViewHolder, action: (ScannerDocumentEntity) -> Unit) =
            object : DebouncedClickListener() {
                override fun onDebouncedClick(v: View?) {
                    // The position is read at click time, so a row that has moved since binding
                    // still maps to its current document; a null item gives no callback.
                    getItem(holder.adapterPosition)?.let(action)
                }
            }

        override fun onBindViewHolder(holder: RecentViewHolder, position: Int) {
            val document = getItem(position) ?: return
            val itemBinding = holder.binding
            // Rows are filled by the file list's shared bindDocument, so image, name, date, page
            // count and tag look the same as they do there.
            HomeFileListAdapter.bindDocument(
                document,
                itemBinding.recentImageView,
                itemBinding.recentNameView,
                itemBinding.recentDateView,
                itemBinding.recentPagesView,
                itemBinding.recentTagView
            )
        }
    }

    private class RecentViewHolder(val binding: MainRecentItemBinding) : RecyclerView.ViewHolder(binding.root)
}
