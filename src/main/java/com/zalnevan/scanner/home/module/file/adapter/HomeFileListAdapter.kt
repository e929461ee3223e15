/*
 * Binds the document rows of the file tab and hands the three row tools to an
 * OnFileOperateListener that the screen sets. Each holder gets its tool listeners once, when it is
 * created. At click time they look up the document by the holder's current position, so a recycled
 * row acts on the document it shows now. bindDocument is a companion helper, which lets
 * HomeFileSelectAdapter fill its rows the same way.
 */
package com.zalnevan.scanner.home.module.file.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BaseListAdapter
import app.image.load
import com.zalnevan.scanner.module.database.objects.ScannerDocumentEntity
import db.FuncModeHelper
import listener.DebouncedClickListener
import scanner.binding.ScanFileItemBinding
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The file tab's document list: cover, name, date, page count and function tag, with rename,
 * share and delete on each row.
 */
class HomeFileListAdapter(context: Context) :
    BaseListAdapter<ScannerDocumentEntity, HomeFileListAdapter.FileViewHolder>(context) {

    /**
     * Implemented by the screen that owns the list; each callback receives the row's document, not
     * its position.
     */
    interface OnFileOperateListener {
        fun onRenameClicked(document: ScannerDocumentEntity)

        fun onShareClicked(document: ScannerDocumentEntity)

        fun onDeleteClicked(document: ScannerDocumentEntity)
    }

    /**
     * While it is null, the row tools do nothing.
     */
    private var mOperateListener: OnFileOperateListener? = null

    fun setOperateListener(listener: OnFileOperateListener?) {
        mOperateListener = listener
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): FileViewHolder {
        val binding = ScanFileItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val holder = FileViewHolder(binding)
        // Attaching here instead of in onBindViewHolder creates the listeners once per holder
        // rather than on every bind.
        binding.scanFileItemToolsRename.setOnClickListener(operateClick(holder) { mOperateListener?.onRenameClicked(it) })
        binding.scanFileItemToolsShare.setOnClickListener(operateClick(holder) { mOperateListener?.onShareClicked(it) })
        binding.scanFileItemToolsDelete.setOnClickListener(operateClick(holder) { mOperateListener?.onDeleteClicked(it) })
        return holder
    }

    private fun operateClick(holder: RecyclerView.ViewHolder, action: (ScannerDocumentEntity) -> Unit) =
        object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                // The position is read when the click happens; if getItem gives null for it, the
                // action is skipped.
                getItem(holder.adapterPosition)?.let(action)
            }
        }

    override fun onBindViewHolder(holder: FileViewHolder, position: Int) {
        // A null item leaves the holder's views as they were.
        val document = getItem(position) ?: return
        val binding = holder.binding
        bindDocument(
            document,
            binding.scanFileItemImageView,
            binding.scanFileItemNameView,
            binding.scanFileItemDateView,
            binding.scanFileItemPagesView,
            binding.scanFileItemTagView
        )
    }

    class FileViewHolder(val binding: ScanFileItemBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        /**
         * Shared by every row of both lists; formats updateTime as year-month-day with 24-hour
         * hours and minutes in the device locale.
         */
        private val DATE_FORMAT = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())

        /**
         * Fills the views every document row shows.
         */
        @SuppressLint("SetTextI18n")
        fun bindDocument(
            document: ScannerDocumentEntity,
            imageView: ImageView,
            nameView: TextView,
            dateView: TextView,
            pagesView: TextView,
            tagView: TextView
        ) {
            imageView.load(document.coverPath)
            nameView.text = document.name
            // updateTime is passed to Date as epoch milliseconds.
            dateView.text = DATE_FORMAT.format(Date(document.updateTime))
            // For example, a fileCount of 3 shows 3页.
            pagesView.text = "${document.fileCount}页"
            // The tag text comes from the document's function code through FuncModeHelper.
            tagView.text = FuncModeHelper.getFuncModeName(document.type)
        }
    }
}
