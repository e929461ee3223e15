/*
 * Shows one scanned measurement document: its name as the title, its processed image, and a
 * toolbar for copying the recognized text, sharing, saving to the album, renaming and deleting.
 * The document id arrives in the launch intent and goes to the view model, which the rest of the
 * screen reads for the document entity and its scan file. Copy, share and album require an active
 * VIP session; without one the membership screen opens instead. Export operations run in the view
 * model, and the screen shows a blocking loading dialog until the export state emits a result.
 */
package com.zalnevan.scanner.module.detail.pomeasure

import app.account2.UserSession
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import scanner.binding.PoMeasureDetailBinding
import com.zalnevan.scanner.home.ScannerTabPageActivity
import com.zalnevan.scanner.home.tablet.ScannerHomeTabTypes
import com.zalnevan.scanner.module.database.objects.ScannerDocumentEntity
import com.zalnevan.scanner.module.detail.pomeasure.vmodel.ScanPoMeasureDetailViewModel
import com.zalnevan.scanner.module.detail.smartscan.objects.DocumentMoreOperator
import com.zalnevan.scanner.module.detail.smartscan.widget.ScannerDocMoreOpDialog
import com.zalnevan.scanner.module.detail.smartscan.widget.ScannerDocRenameDialog
import com.zalnevan.scanner.module.uservip.ScannerMireRenActivity
import com.zalnevan.scanner.usual.widget.ScannerUsualImageDialog
import com.zalnevan.scanner.usual.widget.ScannerUsualLoadingDialog
import com.dordenia.common.app.KiiBaseActivity
import com.dordenia.common.utils.AppDeviceUtils
import com.dordenia.common.utils.AppUtils
import com.dordenia.common.utils.ToastUtils
import app.codes.DocumentManager
import app.image.load
import listener.DebouncedClickListener

class ScanPoMeasureDetailActivity : KiiBaseActivity<PoMeasureDetailBinding>() {

    /**
     * Starts the screen with an explicit intent; a null context or a null or empty id makes the
     * call return without launching anything.
     */
    companion object Launcher {
        private const val ARGS_DOCUMENT_ID = "document_id"
        fun launch(context: Context?, documentId: String?) {
            if (context == null || documentId.isNullOrEmpty()) return
            val intent = Intent(Intent.ACTION_VIEW)
            intent.putExtra(ARGS_DOCUMENT_ID, documentId)
            intent.setClass(context, ScanPoMeasureDetailActivity::class.java)
            AppUtils.startActivity(context, intent)
        }
    }

    /**
     * Scoped to this activity through the viewModels delegate, so the loaded document survives
     * configuration changes.
     */
    private val mViewModel: ScanPoMeasureDetailViewModel by viewModels()

    /**
     * Holds at most the one loading dialog currently shown; null when none is visible.
     */
    private var mLoadingDialog: ScannerUsualLoadingDialog? = null

    /**
     * The id is null when the extra is absent, and it is passed on unchanged.
     */
    override fun onParseIntent(bundle: Bundle?) {
        mViewModel.loadDocument(bundle?.getString(ARGS_DOCUMENT_ID))
    }

    override fun isStatusBarLight(): Boolean = true

    override fun getStatusBarView(): View = binding.poMeasureDetailStatusBar

    override fun createBinding(inflater: LayoutInflater): PoMeasureDetailBinding {
        return PoMeasureDetailBinding.inflate(inflater)
    }

    override fun initViews() {
        binding.poMeasureDetailTitleBack.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                closePage()
            }
        })

        binding.poMeasureDetailMoreView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                showMoreOperatorDialog()
            }
        })

        binding.poMeasureDetailToolsCopy.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                // Non-VIP users are sent to the membership screen with this page's source tag, and
                // the action stops there.
                if (!UserSession.hasActiveVip()) {
                    ScannerMireRenActivity.launch(
                        this@ScanPoMeasureDetailActivity,
                        "po_measure_detail"
                    )
                    return
                }
                // Copies the recognized text of the scan file, which is null when no scan file is
                // loaded.
                AppDeviceUtils.copyToClipboard(this@ScanPoMeasureDetailActivity, mViewModel.getScanFile()?.resultInfo)
                ToastUtils.showToast("已复制到剪切板~")
            }
        })

        binding.poMeasureDetailToolsShare.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                if (!UserSession.hasActiveVip()) {
                    ScannerMireRenActivity.launch(
                        this@ScanPoMeasureDetailActivity,
                        "po_measure_detail"
                    )
                    return
                }
                // Export actions go through handleOperator, which checks VIP again before asking
                // the view model to run them.
                handleOperator(DocumentMoreOperator.SHARE_PICTURE)
            }
        })

        binding.poMeasureDetailToolsAlbum.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                if (!UserSession.hasActiveVip()) {
                    ScannerMireRenActivity.launch(
                        this@ScanPoMeasureDetailActivity,
                        "po_measure_detail"
                    )
                    return
                }
                handleOperator(DocumentMoreOperator.SAVE_TO_ALBUM)
            }
        })

        // Every emission ends the loading state; observing with this activity as owner stops
        // delivery once it is destroyed.
        mViewModel.getExportState().observe(this) {
            handleResult(it)
        }

        // Title and image are set once from what the view model already holds; they are not
        // observed, so a document loaded later would not show here.
        binding.poMeasureDetailTitleView.text = mViewModel.getDocument()?.name
        binding.poMeasureDetailImageView.load(mViewModel.getScanFile()?.processPath)
    }

    // Closes the loading dialog and shows the message of the finished operation, if any.
    private fun handleResult(result: Pair<*, String?>) {
        hideLoadingDialog()
        // The first element of the pair is ignored; only a non-empty message produces a toast.
        if (result.second.isNullOrEmpty()) return
        ToastUtils.showToast(result.second)
    }

    private fun showMoreOperatorDialog() {
        val dialog = ScannerDocMoreOpDialog()
        // Only rename and delete are offered here; the chosen entry is routed through
        // handleOperator like the toolbar buttons.
        dialog.setOperatorData(listOf<DocumentMoreOperator>(DocumentMoreOperator.RENAME, DocumentMoreOperator.DELETE))
        dialog.setCallback(object : ScannerDocMoreOpDialog.OperatorCallback {
            override fun onOperatorSelected(operator: DocumentMoreOperator) {
                handleOperator(operator)
            }
        })
        dialog.show(supportFragmentManager, "more_op")
    }

    private fun handleOperator(operator: DocumentMoreOperator) {
        when(operator) {
            DocumentMoreOperator.DELETE -> {
                showDeleteDialog()
            }
            DocumentMoreOperator.RENAME -> {
                showRenameDialog()
            }
            DocumentMoreOperator.SAVE_TO_ALBUM,
            DocumentMoreOperator.SHARE_PICTURE,
            DocumentMoreOperator.EXPORT_PDF -> {
                // Checked here again because this method is the single entry for export
                // operations, whatever the caller.
                if (!UserSession.hasActiveVip()) {
                    ScannerMireRenActivity.launch(
                        this@ScanPoMeasureDetailActivity,
                        "scan_area_detail"
                    )
                    return
                }
                // The view model returns true when it has started work; the loading dialog then
                // stays until the export state emits and handleResult hides it.
                if (mViewModel.handleOperator(this, operator)) showLoadingDialog()
            }
            else -> {
            }
        }
    }

    private fun showDeleteDialog() {
        val dialog = ScannerUsualImageDialog()
        dialog.setContentString("是否确定删除当前文档？")
        dialog.setCancelString("取消")
        dialog.setConfirmString("确认删除")
        dialog.setContentGravity(Gravity.CENTER)
        dialog.setOnDialogCallback(object : ScannerUsualImageDialog.DialogCallback2 {
            override fun onConfirm() {
                // If no document is loaded, confirming does nothing and the page stays open.
                val document = mViewModel.getDocument() ?: return
                DocumentManager.deleteDocument(document)
                // After deletion the file tab of the home screen opens and this page finishes,
                // since the document it shows is gone.
                ScannerTabPageActivity.launch(
                    this@ScanPoMeasureDetailActivity,
                    ScannerHomeTabTypes.TAB_TYPE_FILE
                )
                closePage()
                ToastUtils.showToast("已删除~")
            }
        })
        dialog.show(supportFragmentManager, "delete_op")
    }

    private fun showRenameDialog() {
        // Without a loaded document no rename dialog is shown.
        val document = mViewModel.getDocument() ?: return
        val dialog = ScannerDocRenameDialog()
        dialog.setCurrentName(document.name)
        dialog.setRenameCallback(RenameCallback(document, this))
        dialog.show(supportFragmentManager, "rename_op")
    }

    private fun showLoadingDialog() {
        // Dismisses any earlier dialog first so repeated starts never leave one behind; dismissing
        // with state loss avoids a failure when the activity state is already saved.
        mLoadingDialog?.dismissAllowingStateLoss()
        mLoadingDialog = ScannerUsualLoadingDialog().apply {
            // Tapping outside cannot close it; only hideLoadingDialog does.
            setCancelOutside(false)
        }
        mLoadingDialog?.show(supportFragmentManager, "loading")
    }

    private fun hideLoadingDialog() {
        mLoadingDialog?.dismissAllowingStateLoss()
        // Clearing the reference makes further calls no-ops until a new dialog is shown.
        mLoadingDialog = null
    }

    private fun closePage() {
        finish()
    }

    // Saves the new document name and shows it in the title.
    class RenameCallback(val document: ScannerDocumentEntity, val activity: ScanPoMeasureDetailActivity) : ScannerDocRenameDialog.RenameResultListener {
        override fun onRenameResult(name: String?) {
            // A null or empty name leaves the document, the store and the title unchanged.
            if (name.isNullOrEmpty()) return
            // The name is written to the entity first, then stored through DocumentManager, then
            // mirrored in the title of the activity this callback was built with.
            document.name = name
            DocumentManager.updateDocument(document)
            activity.binding.poMeasureDetailTitleView.text = name
            ToastUtils.showToast("重命名成功~")
        }
    }

}
