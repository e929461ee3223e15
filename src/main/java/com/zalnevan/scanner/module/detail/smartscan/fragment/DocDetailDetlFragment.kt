/*
 * Shows the pages of the view model's current document in a ViewPager2 and runs per-page actions
 * on the page now on screen: delete, save, share, export, edit, watermark, sign, text extraction
 * and translation. Almost every action first checks UserSession.hasActiveVip(); if that is false,
 * it launches ScannerMireRenActivity with "smart_scan_detail" and stops. Page data reaches the
 * adapter only through the activity-scoped view model's actionDone event. OCR and export results
 * come back through imageToTextResult and exportState, which close the loading dialog opened
 * before the request. A jump to a page requested before the pager has data is stored in
 * mDirectPosition and applied once the fragment becomes visible.
 */
package com.zalnevan.scanner.module.detail.smartscan.fragment

import android.content.Intent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.widget.ViewPager2
import app.account2.UserSession
import app.codes.DocumentManager
import adapter.ScanFileListAdapter
import com.zalnevan.scanner.home.ScannerTabPageActivity
import com.zalnevan.scanner.home.tablet.ScannerHomeTabTypes
import com.zalnevan.scanner.module.database.objects.ScannerScanFileEntity
import com.zalnevan.scanner.module.detail.common.ScannerTextShowActivity
import com.zalnevan.scanner.module.detail.common.ScannerTxtTransActivity
import com.zalnevan.scanner.module.detail.smartscan.objects.DocumentMoreOperator
import com.zalnevan.scanner.module.detail.smartscan.vmodel.DocumentDetailViewModel
import com.zalnevan.scanner.module.detail.smartscan.widget.ScannerDocMoreOpDialog
import com.zalnevan.scanner.module.imgedit.ScannerAddedSignActivity
import com.zalnevan.scanner.module.imgedit.ScannerImageEditActivity
import com.zalnevan.scanner.module.scanprev.ScannerCameraPrevActivity
import com.zalnevan.scanner.module.uservip.ScannerMireRenActivity
import com.zalnevan.scanner.usual.widget.ScannerUsualImageDialog
import com.dordenia.common.utils.ActivityUtils
import com.dordenia.common.utils.ToastUtils
import media.MediaConfig
import listener.DebouncedClickListener
import scanner.binding.DocDetailFragmentBinding
import java.text.DecimalFormat

class DocDetailDetlFragment : DocDetailBasicFragment<DocDetailFragmentBinding>() {

    /**
     * Created in onViewInitialized. Until then it is null, so the page lookups made through it
     * return null and the actions that need a page do nothing.
     */
    private var mDetlAdapter: ScanFileListAdapter? = null

    /**
     * Scoped to the activity, so the current document, its page list and the result events are
     * shared with the other fragments of the same detail activity.
     */
    private val mViewModel: DocumentDetailViewModel by activityViewModels()

    /**
     * Pending page index for directToPosition. -1 means no jump is pending. A stored value is used
     * once and then reset in onVisibleToUser.
     */
    private var mDirectPosition = -1

    /**
     * Pads the 1-based page number to at least two digits: index 0 shows "01", index 11 shows
     * "12", index 99 shows "100".
     */
    private val mDecimalFormat = DecimalFormat("00")

    override fun inflateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): DocDetailFragmentBinding {
        return DocDetailFragmentBinding.inflate(inflater, parent, attachToParent)
    }

    override fun provideStatusBarView(): View = binding.docDetailFragDetlStatusBar
    override fun isStatusBarDarkMode(): Boolean = true

    /**
     * Always returns true, so the back press counts as handled here. What happens next is left to
     * mDocDetailControl; if it is null, nothing happens.
     */
    override fun onBackPressedAction(): Boolean {
        mDocDetailControl?.onBackPressed()
        return true
    }

    /**
     * Called on every page change and after each data refresh. Sets the page number and chooses
     * between the edit-watermark and add-watermark labels for the current page. If the page is
     * missing, hasWmarkText() yields null rather than true, so the add label is shown.
     */
    private fun refreshDocDetlTitleView() {
        val position = binding.docDetailFragDetlViewPager.getCurrentItem()
        binding.docDetailFragDetlTitleView.text = mDecimalFormat.format(position + 1)
        val scanFile = mDetlAdapter?.getItem(position) as? ScannerScanFileEntity
        if (scanFile?.hasWmarkText() == true) {
            binding.docDetailFragDetlToolAddmark.text = "修改水印"
        } else {
            binding.docDetailFragDetlToolAddmark.text = "添加水印"
        }
    }

    /**
     * The menu offers only SAVE_TO_ALBUM and DELETE. SHARE_PICTURE and EXPORT_PDF reach
     * startDealWithMoreOperatorAction from the share and export toolbar buttons instead.
     */
    private fun startShowMoreOperatorDialog() {
        val dialog = ScannerDocMoreOpDialog().apply {
            setOperatorData(listOf(DocumentMoreOperator.SAVE_TO_ALBUM, DocumentMoreOperator.DELETE))
            setCallback(object : ScannerDocMoreOpDialog.OperatorCallback {
                override fun onOperatorSelected(operator: DocumentMoreOperator) {
                    startDealWithMoreOperatorAction(operator)
                }
            })
        }
        dialog.show(childFragmentManager, "more_op")
    }

    /**
     * Shared handler for the menu and the share and export buttons. For those two buttons the
     * hasActiveVip check runs twice: once in the button and once here.
     */
    private fun startDealWithMoreOperatorAction(operator: DocumentMoreOperator) {
        when (operator) {
            DocumentMoreOperator.DELETE -> {
                startToConfirmDeleteCurrentPage()
            }

            DocumentMoreOperator.SAVE_TO_ALBUM,
            DocumentMoreOperator.SHARE_PICTURE,
            DocumentMoreOperator.EXPORT_PDF -> {
                if (!UserSession.hasActiveVip()) {
                    ScannerMireRenActivity.launch(context, "smart_scan_detail")
                    return
                }
                // Only the recordId of the page on screen is sent, wrapped in a one-element list.
                // If there is no page or no recordId, nothing is dispatched and no dialog is
                // shown.
                val position = binding.docDetailFragDetlViewPager.getCurrentItem()
                val scanFile = mDetlAdapter?.getItem(position) as? ScannerScanFileEntity
                scanFile?.recordId?.let {
                    // The loading dialog is shown only when dispatchMoreOperation returns true.
                    // The exportState observer closes it later, so an operation that returns false
                    // never leaves a dialog open.
                    if (mViewModel.dispatchMoreOperation(context, arrayListOf(it), operator)) {
                        showLoadingDialog()
                    }
                }
            }

            else -> {
            }
        }
    }

    /**
     * Asks for confirmation before removing the page on screen. The document and the page are
     * looked up again when confirm is pressed, not when the dialog opens.
     */
    private fun startToConfirmDeleteCurrentPage() {
        val dialog = ScannerUsualImageDialog().apply {
            setContentString("是否确定删除当前页？")
            setCancelString("取消")
            setConfirmString("确认删除")
            setContentGravity(Gravity.CENTER)
            setOnDialogCallback(object : ScannerUsualImageDialog.DialogCallback2 {
                override fun onConfirm() {
                    val document = mViewModel.currentDocument ?: return
                    val position = this@DocDetailDetlFragment.binding.docDetailFragDetlViewPager.getCurrentItem()
                    val scanFile = mDetlAdapter?.getItem(position) as? ScannerScanFileEntity
                    if (scanFile != null) {
                        // Deleting the only page of the document removes the whole document
                        if (document.fileCount == 1 && document.id == scanFile.parentId) {
                            // Once the document is deleted, the user is sent to the home screen's
                            // file tab, and mDocDetailControl is told through onDeleted.
                            DocumentManager.deleteDocument(document)
                            ScannerTabPageActivity.start(
                                this@DocDetailDetlFragment.requireContext(),
                                ScannerHomeTabTypes.TAB_TYPE_FILE
                            )
                            mDocDetailControl?.onDeleted()
                            ToastUtils.showToast("当前页已删除~")
                        } else {
                            DocumentManager.removeScanFile(document, scanFile)
                        }
                    }
                }
            })
        }
        dialog.show(childFragmentManager, "delete_op")
    }

    /**
     * Jumps right away only if the fragment is active and the adapter already has pages. Otherwise
     * the index is stored for onVisibleToUser, because setting an item on an empty pager would not
     * land on the requested page.
     */
    fun directToPosition(position: Int) {
        val adapter = mDetlAdapter
        if (isActive && adapter != null && adapter.getItemCount() > 0) {
            binding.docDetailFragDetlViewPager.setCurrentItem(position)
        } else {
            mDirectPosition = position
        }
    }

    /**
     * Clears mDirectPosition before posting the jump, so a later visibility event does not repeat
     * it. Posting defers setCurrentItem until the queued view work has run.
     */
    override fun onVisibleToUser() {
        if (mDirectPosition >= 0) {
            val pos = mDirectPosition
            mDirectPosition = -1
            postRunnable(Runnable {
                binding.docDetailFragDetlViewPager.setCurrentItem(pos)
            })
        }
    }

    override fun onViewInitialized(view: View) {
        binding.docDetailFragDetlTitleBack.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                onBackPressedAction()
            }
        })
        mDetlAdapter = ScanFileListAdapter(requireContext())
        binding.docDetailFragDetlViewPager.adapter = mDetlAdapter
        // Keeps one page on each side of the current one built, so swiping to a neighbour does not
        // have to create it first.
        binding.docDetailFragDetlViewPager.offscreenPageLimit = 1
        // Keeps the page number and watermark label in step with swipes and with setCurrentItem
        // calls.
        binding.docDetailFragDetlViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                refreshDocDetlTitleView()
            }
        })
        binding.docDetailFragDetlIndicator.bindViewPager(binding.docDetailFragDetlViewPager)
        // The only place the adapter receives pages. The title is refreshed directly here because
        // replacing the data does not fire onPageSelected when the index stays the same.
        mViewModel.actionDone.observe(this) {
            mDetlAdapter?.replaceData(mViewModel.scanFileList)
            refreshDocDetlTitleView()
        }
        binding.docDetailFragDetlAddView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                if (!UserSession.hasActiveVip()) {
                    ScannerMireRenActivity.launch(context, "smart_scan_detail")
                    return
                }
                val document = mViewModel.currentDocument ?: return
                val mediaExtra = MediaConfig()
                mediaExtra.setDocType(document.type)
                // The add button sets page mode 1. The edit and watermark buttons below set page
                // mode 0. All three set source type 2 and pass the current document.
                mediaExtra.setSourceType(2)
                mediaExtra.setPageMode(1)
                mediaExtra.setDocument(document)
                val intent = Intent(context, ScannerCameraPrevActivity::class.java)
                mediaExtra.attachIntent(intent)
                ActivityUtils.startActivity(context, intent)
            }
        })
        binding.docDetailFragDetlMoreView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                startShowMoreOperatorDialog()
            }
        })
        binding.docDetailFragDetlToolsShare.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                if (!UserSession.hasActiveVip()) {
                    ScannerMireRenActivity.launch(
                        context,
                        "smart_scan_detail"
                    )
                    return
                }
                startDealWithMoreOperatorAction(DocumentMoreOperator.SHARE_PICTURE)
            }
        })
        binding.docDetailFragDetlToolsExport.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                if (!UserSession.hasActiveVip()) {
                    ScannerMireRenActivity.launch(
                        context,
                        "smart_scan_detail"
                    )
                    return
                }
                startDealWithMoreOperatorAction(DocumentMoreOperator.EXPORT_PDF)
            }
        })
        binding.docDetailFragDetlToolsEdit.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                if (!UserSession.hasActiveVip()) {
                    ScannerMireRenActivity.launch(
                        context,
                        "smart_scan_detail"
                    )
                    return
                }
                val document = mViewModel.currentDocument ?: return
                val mediaExtra = MediaConfig()
                mediaExtra.setDocType(document.type)
                mediaExtra.setSourceType(2)
                mediaExtra.setPageMode(0)
                mediaExtra.setDocument(document)
                val position = binding.docDetailFragDetlViewPager.getCurrentItem()
                ScannerImageEditActivity.start(context, mediaExtra, position)
            }
        })
        binding.docDetailFragDetlToolAddmark.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                if (!UserSession.hasActiveVip()) {
                    ScannerMireRenActivity.launch(
                        context,
                        "smart_scan_detail"
                    )
                    return
                }
                val document = mViewModel.currentDocument ?: return
                val mediaExtra = MediaConfig()
                mediaExtra.setDocType(document.type)
                mediaExtra.setSourceType(2)
                mediaExtra.setPageMode(0)
                mediaExtra.setDocument(document)
                // Same settings as the edit button plus setForceEdit(true). Both open
                // ScannerImageEditActivity at the index of the page on screen.
                mediaExtra.setForceEdit(true)
                val position = binding.docDetailFragDetlViewPager.getCurrentItem()
                ScannerImageEditActivity.start(context, mediaExtra, position)
            }
        })
        // result.first picks the flow: 0 is the extraction path, and any other value (translation
        // passes 1) is the translation path. A null or empty result.second shows the matching
        // failure toast. Otherwise the text is stored on the page current at that moment and the
        // matching viewer is opened.
        mViewModel.imageToTextResult.observe(this) { result ->
            dismissLoadingDialog()
            if (result.second.isNullOrEmpty()) {
                if (result.first == 0) {
                    ToastUtils.showToast("文字提取失败，请稍后重试~")
                } else {
                    ToastUtils.showToast("文字翻译失败，请稍后重试~")
                }
            } else {
                val position = binding.docDetailFragDetlViewPager.getCurrentItem()
                val scanFile = mDetlAdapter?.getItem(position) as? ScannerScanFileEntity
                scanFile?.ocrResult = result.second
                // Stores the OCR text on the scan file, so the next extract or translate tap skips
                // scanImageToText and opens the viewer directly.
                DocumentManager.updateScanFile(scanFile, false)
                if (result.first == 0) {
                    ScannerTextShowActivity.start(context, scanFile?.recordId)
                } else {
                    ScannerTxtTransActivity.start(context, scanFile?.ocrResult)
                }
            }
        }
        binding.docDetailFragDetlToolsRecotext.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                if (!UserSession.hasActiveVip()) {
                    ScannerMireRenActivity.launch(
                        context,
                        "smart_scan_detail"
                    )
                    return
                }
                val position = binding.docDetailFragDetlViewPager.getCurrentItem()
                val scanFile = mDetlAdapter?.getItem(position) as? ScannerScanFileEntity
                if (scanFile != null) {
                    // A saved ocrResult is reused. Only a page without text starts recognition,
                    // shows the loading dialog and waits for imageToTextResult.
                    if (scanFile.ocrResult.isNullOrEmpty()) {
                        showLoadingDialog()
                        mViewModel.scanImageToText(requireContext(), scanFile)
                    } else {
                        ScannerTextShowActivity.start(context, scanFile.recordId)
                    }
                } else {
                    ToastUtils.showToast("提取文字出错，请重试~")
                }
            }
        })
        binding.docDetailFragDetlToolsSign.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                if (!UserSession.hasActiveVip()) {
                    ScannerMireRenActivity.launch(
                        context,
                        "smart_scan_detail"
                    )
                    return
                }
                val position = binding.docDetailFragDetlViewPager.getCurrentItem()
                // Passes the document id, which may be null if there is no current document, and
                // the pager index. No page object is looked up here.
                ScannerAddedSignActivity.start(context, mViewModel.currentDocument?.id, position)
            }
        })
        binding.docDetailFragDetlToolsTranslate.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                if (!UserSession.hasActiveVip()) {
                    ScannerMireRenActivity.launch(
                        context,
                        "smart_scan_detail"
                    )
                    return
                }
                val position = binding.docDetailFragDetlViewPager.getCurrentItem()
                val scanFile = mDetlAdapter?.getItem(position) as? ScannerScanFileEntity
                if (scanFile != null) {
                    if (scanFile.ocrResult.isNullOrEmpty()) {
                        showLoadingDialog()
                        // The trailing 1 makes the result come back with a first value other than
                        // 0, so the observer opens the translation screen instead of the text
                        // viewer.
                        mViewModel.scanImageToText(requireContext(), scanFile, 1)
                    } else {
                        ScannerTxtTransActivity.start(context, scanFile.ocrResult)
                    }
                } else {
                    ToastUtils.showToast("翻译文字出错，请重试~")
                }
            }
        })
        // All page fragments share the view model, so each one receives this event. Only the
        // fragment that mDocDetailControl reports as current closes its dialog and shows the
        // message in state.second, if that message is not empty.
        mViewModel.exportState.observe(this) { state ->
            // Only the fragment currently shown reacts to the export result
            if (mDocDetailControl?.isCurrentFragment(this) == true) {
                dismissLoadingDialog()
                val msgToast = state.second
                if (!msgToast.isNullOrEmpty()) {
                    ToastUtils.showToast(msgToast)
                }
            }
        }
        // Text extraction and translation are shown only when isSpecialDocumentType() is false.
        // For special document types both buttons are removed from the layout with GONE.
        if (!mViewModel.isSpecialDocumentType()) {
            binding.docDetailFragDetlToolsRecotext.visibility = View.VISIBLE
            binding.docDetailFragDetlToolsTranslate.visibility = View.VISIBLE
        } else {
            binding.docDetailFragDetlToolsRecotext.visibility = View.GONE
            binding.docDetailFragDetlToolsTranslate.visibility = View.GONE
        }
    }
}
