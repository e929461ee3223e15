/*
 * Shows one scanned image alongside its repaired version and lets the user trigger repair, share,
 * save, export or delete. The view model loads the document named by the launch argument and
 * reports results through three observed states (document, repair, export), and every observer
 * ends by redrawing through refreshImages. The showRepair flag chooses which image is visible and
 * is rewritten by the tab clicks and by the document and repair results. Repair, share and save
 * require VIP, except that the automatic repair after loading also runs while a trial is
 * available.
 */
package com.zalnevan.scanner.module.detail.imgrepair

import app.account2.UserSession
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import com.zalnevan.scanner.home.ScannerTabPageActivity
import com.zalnevan.scanner.home.tablet.ScannerHomeTabTypes
import com.zalnevan.scanner.module.database.objects.ScannerScanFileEntity
import com.zalnevan.scanner.module.detail.imgrepair.vmodel.ImageRepairDetailViewModel
import com.zalnevan.scanner.module.detail.smartscan.objects.DocumentMoreOperator
import com.zalnevan.scanner.module.detail.smartscan.widget.ScannerDocMoreOpDialog
import com.zalnevan.scanner.module.uservip.ScannerMireRenActivity
import com.zalnevan.scanner.usual.widget.ScannerUsualImageDialog
import com.zalnevan.scanner.usual.widget.ScannerUsualLoadingDialog
import com.dordenia.common.app.KiiBaseActivity
import com.dordenia.common.utils.AppUtils
import com.dordenia.common.utils.ToastUtils
import scanner.binding.ImageRepairDetailBinding
import app.codes.DocumentManager
import app.image.load
import listener.DebouncedClickListener
import app.scanner.TrialGate

class ImageRepairDetailActivity : KiiBaseActivity<ImageRepairDetailBinding>() {

    companion object Launcher {
        private const val ARGS_DOCUMENT_ID = "document_id"

        /**
         * Does nothing when the context is null or the id is null or empty, so the screen never
         * opens without a document to load.
         */
        fun start(context: Context?, documentId: String?) {
            if (context == null || documentId.isNullOrEmpty()) return
            val args = Bundle()
            args.putString(ARGS_DOCUMENT_ID, documentId)
            AppUtils.startActivity(context, ImageRepairDetailActivity::class.java, args)
        }
    }

    private val viewModel: ImageRepairDetailViewModel by viewModels()
    private var documentId: String? = null
    /**
     * True when the repaired image should be visible; it only matters once the file has a
     * processed version, because refreshImages ignores it otherwise.
     */
    private var showRepair = false
    /**
     * Holds the one loading dialog on screen so that the result observers can close it.
     */
    private var loadingDialog: ScannerUsualLoadingDialog? = null

    override fun createBinding(inflater: LayoutInflater): ImageRepairDetailBinding {
        return ImageRepairDetailBinding.inflate(inflater)
    }

    override fun isStatusBarLight(): Boolean {
        return true
    }

    override fun onParseIntent(args: Bundle?) {
        documentId = args?.getString(ARGS_DOCUMENT_ID)
    }

    override fun getStatusBarView(): View {
        return binding.imageRepairDetlStatusBar
    }

    override fun initViews() {

        // Starts loading the document before the observers below are registered; the document
        // observer then redraws the screen and may start the automatic repair.
        viewModel.initializeDocDetail(documentId)

        binding.imageRepairDetlTitleBack.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                finishActivity()
            }
        })
        binding.imageRepairDetlMoreView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                showMoreOperatorDialog()
            }
        })
        binding.imageRepairDetlToolsShare.setOnClickListener(object : DebouncedClickListener(){
            override fun onDebouncedClick(v: View?) {
                // Non-VIP users are sent to the membership screen with this page as the source
                // instead of sharing.
                val appliedVip = UserSession.hasActiveVip()
                if (!appliedVip) {
                    ScannerMireRenActivity.start(this@ImageRepairDetailActivity, "image_repair_detail")
                    return
                }
                handleOperator(DocumentMoreOperator.SHARE_PICTURE)
            }
        })
        binding.imageRepairDetlSaveToAlbum.setOnClickListener(object : DebouncedClickListener(){
            override fun onDebouncedClick(v: View?) {
                val appliedVip = UserSession.hasActiveVip()
                if (!appliedVip) {
                    ScannerMireRenActivity.start(this@ImageRepairDetailActivity, "image_repair_detail")
                    return
                }
                handleOperator(DocumentMoreOperator.SAVE_TO_ALBUM)
            }
        })
        binding.imageRepairDetlToolsRepair.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                val appliedVip = UserSession.hasActiveVip()
                if (!appliedVip) {
                    ScannerMireRenActivity.start(this@ImageRepairDetailActivity, "image_repair_detail")
                    return
                }
                val scanFile = viewModel.getCurrentScanFile()
                // Manual repair runs only while the file has no processed version, so an already
                // repaired image cannot be repaired again from this button.
                if (scanFile != null && scanFile.isProcUnchanged()) startRepair(scanFile)
            }
        })

        binding.imageRepairDetlRepairedTab.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                // Redraws only when the tab actually changes.
                if (!showRepair) {
                    showRepair = true
                    refreshImages()
                }
            }
        })

        binding.imageRepairDetlOriginTab.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                if (showRepair) {
                    showRepair = false
                    refreshImages()
                }
            }
        })

        viewModel.getExportDocState().observe(this) {
            // Closes the loading dialog whether the export succeeded or failed; a tip is shown
            // only when the pair's second value is non-empty.
            dismissLoading()
            val tips: String? = it.second
            if (!tips.isNullOrEmpty()) {
                ToastUtils.showToast(tips)
            }
        }
        viewModel.getImageRepairState().observe(this) {
            dismissLoading()
            // A successful repair switches to the repaired tab, while a failure keeps the current
            // tab and shows a failure toast.
            if (it) showRepair = true
            refreshImages()
            if (!it) {
                ToastUtils.showToast("修复失败，请重试~")
            }
        }
        viewModel.getDocumentState().observe(this) {
            binding.imageRepairDetlTitleView.text = viewModel.getCurrentDocument()?.name
            val scanFile = viewModel.getCurrentScanFile()
            // A file that already has a processed version opens on the repaired tab, and an
            // unprocessed or missing file opens on the original.
            showRepair = scanFile != null && !scanFile.isProcUnchanged()
            refreshImages()
            // Asks for the automatic repair each time the document state is emitted; the loading
            // dialog appears only if the view model accepts the request.
            startRepair(scanFile)
        }
        // Draws the initial state before any document arrives; scanFile is null then, so the image
        // views are given null paths.
        refreshImages()
    }

    private fun dismissLoading() {
        if (loadingDialog != null) {
            // dismissAllowingStateLoss lets the dialog close even when a result arrives after the
            // activity state has been saved.
            loadingDialog?.dismissAllowingStateLoss()
            loadingDialog = null
        }
    }

    /**
     * Both images are loaded in either branch, so switching tabs only toggles visibility. For
     * example, with a processed file and showRepair false, the tab row is visible, the original
     * tab is selected, the original image is shown and the repair button is dimmed to 0.5.
     */
    private fun refreshImages() {
        val scanFile = viewModel.getCurrentScanFile()
        // With no file or no processed version, the tabs are hidden, only the original image is
        // shown and the repair button stays fully opaque.
        if (scanFile == null || scanFile.isProcUnchanged()) {
            binding.imageRepairDetlTabContainer.visibility = View.INVISIBLE
            binding.imageRepairDetlOriginView.load(scanFile?.filterPath)
            binding.imageRepairDetlRepairView.load(scanFile?.processPath)
            binding.imageRepairDetlToolsRepair.alpha = 1f
            binding.imageRepairDetlOriginView.visibility = View.VISIBLE
            binding.imageRepairDetlRepairView.visibility = View.GONE

        } else {
            binding.imageRepairDetlTabContainer.visibility = View.VISIBLE
            binding.imageRepairDetlOriginView.load(scanFile.filterPath)
            binding.imageRepairDetlRepairView.load(scanFile.processPath)

            if (showRepair) {
                binding.imageRepairDetlRepairedTab.isSelected = true
                binding.imageRepairDetlOriginTab.isSelected = false
                binding.imageRepairDetlOriginView.visibility = View.GONE
                binding.imageRepairDetlRepairView.visibility = View.VISIBLE

            } else {
                binding.imageRepairDetlRepairedTab.isSelected = false
                binding.imageRepairDetlOriginTab.isSelected = true
                binding.imageRepairDetlOriginView.visibility = View.VISIBLE
                binding.imageRepairDetlRepairView.visibility = View.GONE
            }
            binding.imageRepairDetlToolsRepair.alpha = 0.5f
        }
    }

    private fun showLoading() {
        if (loadingDialog != null) {
            // Closes any previous dialog before it is replaced, so a dialog left open by an
            // earlier request is not orphaned.
            loadingDialog?.dismissAllowingStateLoss()
        }
        loadingDialog = ScannerUsualLoadingDialog()
        loadingDialog?.isCancelOutside = false
        loadingDialog?.show(supportFragmentManager, "loading")
    }

    private fun handleOperator(operator: DocumentMoreOperator) {
        when (operator) {
            DocumentMoreOperator.SHARE_PICTURE,
            DocumentMoreOperator.SAVE_TO_ALBUM,
            DocumentMoreOperator.EXPORT_PDF -> {
                // This check also covers operators chosen from the more-options dialog, which has
                // no VIP check of its own.
                val appliedVip = UserSession.hasActiveVip()
                if (!appliedVip) {
                    ScannerMireRenActivity.start(this, "image_repair_detail")
                    return
                }
                // The loading dialog is shown only when the view model reports that the operation
                // started; the export state observer closes it.
                val access = viewModel.performOperator(this, operator)
                if (access) {
                    showLoading()
                }
            }
            DocumentMoreOperator.DELETE -> {
                showDeleteConfirm()
            }
            else -> {}
        }
    }

    private fun showMoreOperatorDialog() {
        val dialog = ScannerDocMoreOpDialog()
        // The dialog offers only PDF export and delete; share and save have their own buttons.
        dialog.setOperatorData(listOf(DocumentMoreOperator.EXPORT_PDF, DocumentMoreOperator.DELETE))
        dialog.setCallback(object : ScannerDocMoreOpDialog.OperatorCallback {
            override fun onOperatorSelected(item: DocumentMoreOperator) {
                handleOperator(item)
            }
        })
        dialog.show(supportFragmentManager, "more_op")
    }

    private fun showDeleteConfirm() {
        val dialog = ScannerUsualImageDialog()
        dialog.setContentString("是否确定删除当前文档？")
        dialog.setCancelString("取消")
        dialog.setConfirmString("确认删除")
        dialog.contentGravity = Gravity.CENTER
        dialog.setOnDialogCallback(object : ScannerUsualImageDialog.DialogCallback2 {
            override fun onConfirm() {
                // Does nothing if the document has not loaded yet.
                val doc = viewModel.getCurrentDocument() ?: return
                DocumentManager.deleteDocument(doc)
                // After deletion the user is taken to the file tab of the home screen and this
                // screen is closed, because it has nothing left to show.
                ScannerTabPageActivity.start(this@ImageRepairDetailActivity, ScannerHomeTabTypes.TAB_TYPE_FILE)
                finishActivity()
                ToastUtils.showToast("已删除~")
            }
        })
        dialog.show(supportFragmentManager, "delete_op")
    }

    // Repairs automatically only for VIP users or while the trial is available
    private fun startRepair(scanFile: ScannerScanFileEntity?) {
        if (!UserSession.hasActiveVip() && !TrialGate.isTrialAvailable()) {
            return
        }
        // The repair state observer closes the loading dialog shown here when the result arrives.
        val access = viewModel.repairScanFile(scanFile)
        if (access) {
            showLoading()
        }
    }

    /**
     * The single exit path used by the back button and by deletion.
     */
    private fun finishActivity() {
        finish()
    }
}
