/*
 * Shows every document from DocumentManager with a check mark on each row, and applies delete,
 * rename, save-to-album or share to the checked ones. Taps go to HomeFileSelectAdapter, which
 * keeps the selection as document ids. After each change, refreshSelectedViews reads that
 * selection back to set the title, the select-all label and which tool buttons are enabled. Delete
 * and rename reload the list through loadDocuments when they finish; the reload drops ids that are
 * no longer present and closes the screen once the list is empty.
 */
package com.zalnevan.scanner.home.module.file

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.BaseListAdapter
import app.codes.DocumentManager
import com.dordenia.common.app.KiiBaseActivity
import com.dordenia.common.utils.AppUtils
import com.dordenia.common.utils.ToastUtils
import com.zalnevan.scanner.home.module.file.adapter.HomeFileSelectAdapter
import com.zalnevan.scanner.home.module.file.helper.DocumentActionHelper
import com.zalnevan.scanner.module.database.objects.ScannerDocumentEntity
import listener.DebouncedClickListener
import scanner.binding.FileSelectBinding

/**
 * Selects several documents of the file tab to delete, rename (one), save to the album or share.
 */
class ScannerFileSelectActivity : KiiBaseActivity<FileSelectBinding>() {

    /**
     * Null until initViews builds the adapter; the private helpers return early while it is null.
     */
    private var mAdapter: HomeFileSelectAdapter? = null

    override fun createBinding(inflater: LayoutInflater): FileSelectBinding = FileSelectBinding.inflate(inflater)

    override fun getStatusBarView(): View = binding.selectStatusBar

    override fun isStatusBarLight(): Boolean = true

    override fun initViews() {
        binding.selectTitleBack.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                finish()
            }
        })

        // The local val lets the listeners below use the adapter without null checks on mAdapter.
        val adapter = HomeFileSelectAdapter(this)
        mAdapter = adapter
        adapter.setOnItemClickListener(object : BaseListAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // Toggling changes only the adapter's id set and that one row, so the title and
                // tool buttons have to be refreshed here by hand.
                adapter.toggleSelected(position)
                refreshSelectedViews()
            }
        })
        binding.selectRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.selectRecyclerView.adapter = adapter

        binding.selectAllView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                // Selects every row when not all are checked, including when only some are, and
                // clears everything when all rows are already checked.
                adapter.setAllSelected(!adapter.isAllSelected())
                refreshSelectedViews()
            }
        })
        binding.selectToolsDelete.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                // Each tool reads the selection again at click time; selectedOrToast shows a toast
                // and returns null when nothing is checked, which ends the handler.
                val selected = selectedOrToast() ?: return
                DocumentActionHelper.deleteDocuments(supportFragmentManager, selected) { loadDocuments() }
            }
        })
        binding.selectToolsRename.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                val selected = selectedOrToast() ?: return
                // Rename works on exactly one document; refreshSelectedViews also disables the
                // button for any other count.
                if (selected.size != 1) {
                    ToastUtils.showToast("只能对一个文档重命名")
                    return
                }
                DocumentActionHelper.renameDocument(supportFragmentManager, selected[0]) { loadDocuments() }
            }
        })
        binding.selectToolsSaveAlbum.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                val selected = selectedOrToast() ?: return
                // No reload here, because saving copies images and leaves the document list
                // unchanged.
                DocumentActionHelper.saveDocumentsToAlbum(selected)
            }
        })
        binding.selectToolsShare.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                val selected = selectedOrToast() ?: return
                DocumentActionHelper.shareDocuments(this@ScannerFileSelectActivity, selected)
            }
        })

        // Fills the list once at start; later reloads come only from the delete and rename
        // callbacks.
        loadDocuments()
    }

    private fun selectedOrToast(): List<ScannerDocumentEntity>? {
        // A null adapter is treated as an empty selection.
        val selected = mAdapter?.getSelectedDocuments().orEmpty()
        if (selected.isEmpty()) {
            ToastUtils.showToast("请先选择文档")
            return null
        }
        return selected
    }

    private fun loadDocuments() {
        val adapter = mAdapter ?: return
        // The data is replaced as a whole, so the id set can still hold documents that are gone;
        // retainSelection trims it before the views count it.
        adapter.replaceData(DocumentManager.getDocuments())
        adapter.retainSelection()
        refreshSelectedViews()
        // Nothing left to select: back to the file tab.
        if (adapter.isEmpty()) {
            finish()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun refreshSelectedViews() {
        val adapter = mAdapter ?: return
        val count = adapter.getSelectedDocuments().size
        // For example, with 3 rows checked the title reads 已选择3项.
        binding.selectTitleView.text = if (count > 0) "已选择${count}项" else "请选择文档"
        binding.selectAllView.text = if (adapter.isAllSelected()) "取消全选" else "全选"
        val enabled = count > 0
        binding.selectToolsDelete.isEnabled = enabled
        binding.selectToolsShare.isEnabled = enabled
        binding.selectToolsSaveAlbum.isEnabled = enabled
        // Rename needs exactly one selection, while the other tools accept one or more.
        binding.selectToolsRename.isEnabled = count == 1
    }

    companion object {
        fun start(context: Context?) {
            AppUtils.startActivity(context, ScannerFileSelectActivity::class.java)
        }
    }
}
