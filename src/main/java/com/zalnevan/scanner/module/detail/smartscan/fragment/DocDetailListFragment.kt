/*
 * Shows the pages of the current document in a three-column grid fed by the shared view model's
 * actionDone. mMode decides which toolbar views are visible, whether the adapter is in select mode
 * and whether a long press starts a drag. In show mode, a tap hands the position to the host's
 * showDetail. In select mode, the adapter's selected paths go to dispatchMoreOperation, and a
 * loading dialog stays up until exportState reports back. In order mode, dragging moves items in
 * the adapter and "complete" saves them through updateDocumentAndScanFiles. The "more" dialog
 * renames or deletes the whole document, and most page actions first require an active VIP
 * session.
 */
package com.zalnevan.scanner.module.detail.smartscan.fragment

import android.content.Intent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.account2.UserSession
import app.codes.DocumentManager
import com.dordenia.common.utils.ActivityUtils
import com.dordenia.common.utils.ToastUtils
import com.zalnevan.scanner.home.ScannerTabPageActivity
import com.zalnevan.scanner.home.tablet.ScannerHomeTabTypes
import com.zalnevan.scanner.module.detail.smartscan.objects.DocumentMoreOperator
import com.zalnevan.scanner.module.detail.smartscan.vmodel.DocumentDetailViewModel
import com.zalnevan.scanner.module.detail.smartscan.widget.ScannerDocMoreOpDialog
import com.zalnevan.scanner.module.detail.smartscan.widget.ScannerDocRenameDialog
import com.zalnevan.scanner.module.scanprev.ScannerCameraPrevActivity
import com.zalnevan.scanner.module.uservip.ScannerMireRenActivity
import com.zalnevan.scanner.usual.widget.ScannerUsualImageDialog
import listener.DebouncedClickListener
import media.MediaConfig
import scanner.binding.DocDetailListBinding
import scanner.filelist.ScanFileAdapter

/**
 * Page list of a document. Three modes: show (tap a page to open the pager), select (act on the
 * checked pages) and order (drag pages, saved on "complete").
 */
class DocDetailListFragment : DocDetailBasicFragment<DocDetailListBinding>() {

    /**
     * This is the host's instance, so actionDone and exportState are the same streams the host and
     * the pager observe.
     */
    private val mViewModel: DocumentDetailViewModel by activityViewModels()

    private var mListAdapter: ScanFileAdapter? = null
    private var mItemTouchHelper: ItemTouchHelper? = null
    /**
     * Holds one of MODE_SHOW, MODE_SELECT or MODE_ORDER. The tap listener, the drag callback, back
     * handling and the complete button all read it.
     */
    private var mMode = MODE_SHOW

    override fun inflateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): DocDetailListBinding {
        return DocDetailListBinding.inflate(inflater, parent, attachToParent)
    }

    override fun provideStatusBarView(): View = binding.statusBar
    override fun isStatusBarDarkMode(): Boolean = true

    /**
     * Consumes back only to leave select or order mode; otherwise the host closes the screen.
     */
    override fun onBackPressedAction(): Boolean {
        if (mMode == MODE_SHOW) {
            return false
        }
        if (mMode == MODE_ORDER) {
            // Leaving order mode without "complete" drops the new order: the pages are reloaded.
            mViewModel.refreshDocument(mViewModel.currentDocument?.id)
        }
        changeMode(MODE_SHOW)
        return true
    }

    override fun onViewInitialized(view: View) {
        val adapter = ScanFileAdapter(requireContext())
        mListAdapter = adapter
        // Three columns per row.
        binding.recyclerView.layoutManager = GridLayoutManager(context, 3)
        binding.recyclerView.adapter = adapter
        adapter.setListListener(object : ScanFileAdapter.SelectionListener {
            override fun onItemClick(position: Int) {
                // Only show mode opens the pager. The adapter position is passed unchanged to
                // showDetail, which moves the pager to that page.
                if (mMode == MODE_SHOW) {
                    mDocDetailControl?.showDetail(position)
                }
            }

            override fun onSelectionChanged(number: Int, selectAll: Boolean) {
                // The selected count is not used; only the select-all label follows the adapter's
                // state.
                refreshSelectAllView(selectAll)
            }
        })
        // All four drag directions are allowed because items move across a grid. Swipe directions
        // are 0, so swiping never happens and onSwiped stays empty.
        mItemTouchHelper = ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(
            ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT, 0
        ) {
            // This is checked at each long press, so switching mMode turns dragging on or off
            // without reattaching the helper.
            override fun isLongPressDragEnabled(): Boolean = mMode == MODE_ORDER

            override fun onMove(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder
            ): Boolean {
                // The boolean from moveItem tells the helper whether the move took place.
                return adapter.moveItem(viewHolder.adapterPosition, target.adapterPosition)
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            }

            override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
                super.clearView(recyclerView, viewHolder)
                // Page numbers follow the new positions.
                adapter.notifyItemRangeChanged(0, adapter.itemCount)
            }
        }).also { it.attachToRecyclerView(binding.recyclerView) }

        binding.titleBackView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                // The title back arrow goes through the host, so it follows the same rules as the
                // system back key.
                mDocDetailControl?.onBackPressed()
            }
        })
        binding.moreView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                showMoreOperatorDialog()
            }
        })
        binding.addView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                // Users without an active VIP session are sent to ScannerMireRenActivity, and
                // nothing else happens.
                if (!UserSession.hasActiveVip()) {
                    ScannerMireRenActivity.launch(context, "smart_scan_detail")
                    return
                }
                // Before the document has loaded, the add button does nothing.
                val document = mViewModel.currentDocument ?: return
                val mediaExtra = MediaConfig()
                mediaExtra.setDocType(document.type)
                mediaExtra.setSourceType(2)
                mediaExtra.setPageMode(1)
                mediaExtra.setDocument(document)
                val intent = Intent(context, ScannerCameraPrevActivity::class.java)
                mediaExtra.attachIntent(intent)
                // The current document and its type travel to the camera preview inside the
                // MediaConfig attached to the intent.
                ActivityUtils.startActivity(context, intent)
            }
        })
        binding.toolsShareView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                // Share and export in show mode only enter select mode. The real operation is
                // chosen later from the select-mode toolbar.
                changeMode(MODE_SELECT)
            }
        })
        binding.toolsExportView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                changeMode(MODE_SELECT)
            }
        })
        binding.toolsOrderView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                changeMode(MODE_ORDER)
            }
        })
        binding.selectAllView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                // If every page is selected, this clears the selection; otherwise it selects all.
                // The itemCount check sends an empty list to selectAll instead of clearSelection.
                if (adapter.isAllSelected() && adapter.itemCount > 0) {
                    adapter.clearSelection()
                } else {
                    adapter.selectAll()
                }
            }
        })
        binding.completeView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                if (mMode == MODE_ORDER) {
                    // The adapter moved the view model's own list, so saving it stores the order.
                    mViewModel.updateDocumentAndScanFiles()
                }
                // In select mode, complete just leaves the mode and saves nothing.
                changeMode(MODE_SHOW)
            }
        })
        binding.toolsRealShareView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                dispatchSelectedOperator(DocumentMoreOperator.SHARE_PICTURE)
            }
        })
        binding.toolsRealExportView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                dispatchSelectedOperator(DocumentMoreOperator.EXPORT_PDF)
            }
        })
        binding.toolsRealSavetoalbumView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                dispatchSelectedOperator(DocumentMoreOperator.SAVE_TO_ALBUM)
            }
        })
        binding.toolsRealDeleteView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                confirmDeleteSelectedPages()
            }
        })

        mViewModel.actionDone.observe(this) {
            binding.titleView.text = mViewModel.currentDocument?.name
            // Every load or reload replaces the adapter's data. In select mode, refreshSelection
            // then reapplies the selection to the new list.
            adapter.replaceData(mViewModel.scanFileList)
            if (mMode == MODE_SELECT) {
                adapter.refreshSelection()
            }
        }
        mViewModel.exportState.observe(this) { state ->
            if (mDocDetailControl?.isCurrentFragment(this) == true) {
                dismissLoadingDialog()
                val msgToast = state.second
                if (!msgToast.isNullOrEmpty()) {
                    ToastUtils.showToast(msgToast)
                }
            }
        }
        // The fragment always starts in show mode, which sets the toolbars before the first data
        // arrives.
        changeMode(MODE_SHOW)
    }

    /**
     * Switches the mode and toggles views as a group. For example, MODE_ORDER hides both the
     * show-mode and select-mode views and shows complete and the order tips, while MODE_SELECT
     * shows the select tools and complete. Each call also resets the select-all label to its
     * unselected text.
     */
    private fun changeMode(mode: Int) {
        mMode = mode
        val show = if (mode == MODE_SHOW) View.VISIBLE else View.GONE
        val select = if (mode == MODE_SELECT) View.VISIBLE else View.GONE
        binding.showModeContainer.visibility = show
        binding.toolsShareView.visibility = show
        binding.toolsExportView.visibility = show
        binding.toolsOrderView.visibility = show
        binding.addView.visibility = show
        binding.moreView.visibility = show
        binding.selectModeContainer.visibility = select
        binding.selectAllView.visibility = select
        binding.toolsRealShareView.visibility = select
        binding.toolsRealExportView.visibility = select
        binding.toolsRealSavetoalbumView.visibility = select
        binding.toolsRealDeleteView.visibility = select
        binding.completeView.visibility = if (mode == MODE_SHOW) View.GONE else View.VISIBLE
        binding.orderTipsContainer.visibility = if (mode == MODE_ORDER) View.VISIBLE else View.GONE
        mListAdapter?.selectMode = mode == MODE_SELECT
        refreshSelectAllView(false)
    }

    private fun refreshSelectAllView(selectAll: Boolean) {
        // The label shows the "cancel select all" text when every page is selected, and the
        // "select all" text otherwise.
        binding.selectAllView.text = if (selectAll) "取消全选" else "全选"
    }

    /**
     * Needs an active VIP session and at least one selected page. The loading dialog opens only
     * when dispatchMoreOperation returns true, and the exportState observer closes it again.
     */
    private fun dispatchSelectedOperator(operator: DocumentMoreOperator) {
        if (!UserSession.hasActiveVip()) {
            ScannerMireRenActivity.launch(context, "smart_scan_detail")
            return
        }
        val selectIds = mListAdapter?.getSelectedPaths()?.toMutableList()
        if (selectIds.isNullOrEmpty()) {
            ToastUtils.showToast("请先选择页面~")
            return
        }
        if (mViewModel.dispatchMoreOperation(context, selectIds, operator)) {
            showLoadingDialog()
        }
    }

    private fun confirmDeleteSelectedPages() {
        val adapter = mListAdapter ?: return
        // The selection is copied when the dialog opens, but isAllSelected is read again when the
        // user confirms.
        val selectIds = adapter.getSelectedPaths().toMutableList()
        if (selectIds.isEmpty()) {
            ToastUtils.showToast("请先选择页面~")
            return
        }
        val dialog = ScannerUsualImageDialog().apply {
            setContentString("是否确定删除选中的页面？")
            setCancelString("取消")
            setConfirmString("确认删除")
            setContentGravity(Gravity.CENTER)
            setOnDialogCallback(object : ScannerUsualImageDialog.DialogCallback2 {
                override fun onConfirm() {
                    if (adapter.isAllSelected()) {
                        // Removing every page removes the document.
                        deleteCurrentDocument()
                    } else {
                        // Otherwise the selected paths go to markScanFilesChanged, and the list
                        // returns to show mode.
                        mViewModel.markScanFilesChanged(selectIds)
                        changeMode(MODE_SHOW)
                    }
                }
            })
        }
        dialog.show(childFragmentManager, "delete_op")
    }

    private fun showMoreOperatorDialog() {
        val dialog = ScannerDocMoreOpDialog().apply {
            // Only rename and delete are offered on this screen; any other operator is ignored.
            setOperatorData(listOf(DocumentMoreOperator.RENAME, DocumentMoreOperator.DELETE))
            setCallback(object : ScannerDocMoreOpDialog.OperatorCallback {
                override fun onOperatorSelected(operator: DocumentMoreOperator) {
                    when (operator) {
                        DocumentMoreOperator.RENAME -> showRenameDialog()
                        DocumentMoreOperator.DELETE -> confirmDeleteDocument()
                        else -> {
                        }
                    }
                }
            })
        }
        dialog.show(childFragmentManager, "more_op")
    }

    private fun showRenameDialog() {
        val document = mViewModel.currentDocument ?: return
        val dialog = ScannerDocRenameDialog()
        dialog.setCurrentName(document.name)
        dialog.setRenameCallback(object : ScannerDocRenameDialog.RenameResultListener {
            override fun onRenameResult(newName: String?) {
                // An empty name is ignored and the old name is kept.
                if (newName.isNullOrEmpty()) return
                // The view model's document object is changed in place and saved, and the title is
                // set directly because no reload is requested.
                document.name = newName
                DocumentManager.updateDocument(document)
                binding.titleView.text = newName
                ToastUtils.showShortToast("重命名成功~")
            }
        })
        dialog.show(childFragmentManager, "rename_op")
    }

    private fun confirmDeleteDocument() {
        val dialog = ScannerUsualImageDialog().apply {
            setContentString("是否确定删除当前文档？")
            setCancelString("取消")
            setConfirmString("确认删除")
            setContentGravity(Gravity.CENTER)
            setOnDialogCallback(object : ScannerUsualImageDialog.DialogCallback2 {
                override fun onConfirm() {
                    deleteCurrentDocument()
                }
            })
        }
        dialog.show(childFragmentManager, "delete_doc")
    }

    private fun deleteCurrentDocument() {
        // Before the document has loaded, this does nothing. Afterwards the document is deleted,
        // the home file tab is opened and the host is told to finish through onDeleted.
        val document = mViewModel.currentDocument ?: return
        DocumentManager.deleteDocument(document)
        ScannerTabPageActivity.start(requireContext(), ScannerHomeTabTypes.TAB_TYPE_FILE)
        mDocDetailControl?.onDeleted()
        ToastUtils.showToast("文档已删除~")
    }

    companion object {
        /**
         * Values stored in mMode.
         */
        private const val MODE_SHOW = 0
        private const val MODE_SELECT = 1
        private const val MODE_ORDER = 2
    }
}
