/*
 * Shows one scanned table document either as its filtered image or as its converted Excel file,
 * with tab switching, export, rename, delete and a conversion path. The document id comes in
 * through the intent and is passed to DocumentViewModel in onParseIntent. initViews then reads the
 * view model's document and scanFile directly; if they are null, the title is empty and the Excel
 * tab counts as unconverted. mCurrentShowExcel is shared by the tab clicks, refreshContent and
 * export. A conversion runs from startConvertIfOnline to a loading dialog, then through
 * convertResultLive to onConvertResult.
 */
package com.zalnevan.scanner.module.detail.scantable

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import app.account2.UserSession
import app.codes.DocumentManager
import app.image.load
import com.zalnevan.scanner.R
import com.zalnevan.scanner.home.ScannerTabPageActivity
import com.zalnevan.scanner.home.helper.ShareHelper
import com.zalnevan.scanner.home.tablet.ScannerHomeTabTypes
import com.zalnevan.scanner.module.database.objects.ScannerDocumentEntity
import com.zalnevan.scanner.module.detail.smartscan.objects.DocumentMoreOperator
import com.zalnevan.scanner.module.detail.smartscan.widget.ScannerDocMoreOpDialog
import com.zalnevan.scanner.module.detail.smartscan.widget.ScannerDocRenameDialog
import com.zalnevan.scanner.module.uservip.ScannerMireRenActivity
import com.zalnevan.scanner.usual.widget.ScannerUsualImageDialog
import com.zalnevan.scanner.usual.widget.ScannerUsualLoadingDialog
import com.dordenia.common.app.KiiBaseActivity
import com.dordenia.common.utils.AppUtils
import com.dordenia.common.utils.NetworkUtils
import com.dordenia.common.utils.ToastUtils
import document.DocumentViewModel
import listener.DebouncedClickListener
import scanner.binding.TableDetailActivityBinding

class ScanTableDetailActivity : KiiBaseActivity<TableDetailActivityBinding>() {

    companion object {
        /**
         * Intent extra key shared by start() and onParseIntent; the id only arrives if both use
         * it.
         */
        private const val ARGS_DOCUMENT_ID = "document_id"

        /**
         * Does nothing when context is null or the id is null or empty, so callers get no error
         * for a missing document.
         */
        fun start(context: Context?, documentId: String?) {
            if (context == null || documentId.isNullOrEmpty()) return
            Intent(Intent.ACTION_VIEW).apply {
                putExtra(ARGS_DOCUMENT_ID, documentId)
                setClass(context, ScanTableDetailActivity::class.java)
            }.run { AppUtils.startActivity(context, this) }
        }
    }

    /**
     * Scoped to this activity by viewModels; it holds the document, its scanFile and the
     * conversion result stream.
     */
    private val mViewModel by viewModels<DocumentViewModel>()
    /**
     * Selected tab: false for the filtered image, true for the Excel result. refreshContent reads
     * it to pick the visible views, and export reads it to choose between processPath and
     * filterPath.
     */
    private var mCurrentShowExcel = false
    /**
     * Kept so the dialog can be closed when the conversion result arrives; null while none is
     * tracked.
     */
    private var mLoadingDialog: ScannerUsualLoadingDialog? = null


    /**
     * A null bundle gives a null documentId, which is still passed to loadDocument.
     */
    override fun onParseIntent(bundle: Bundle?) {
        val documentId = bundle?.getString(ARGS_DOCUMENT_ID)
        mViewModel.loadDocument(documentId)
    }

    override fun initViews() {
        binding.scanTableDetailTitleBack.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                finishPage()
            }
        })
        binding.scanTableDetailMoreView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                showMoreOperatorDialog()
            }
        })
        binding.scanTableDetailToolsShare.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                handleMoreOperator(DocumentMoreOperator.EXPORT_DOC)
            }
        })
        // 暂无转换结果
        binding.scanTableDetailFailureView.setEmptyDesc("转换失败，点击按钮重新转换")
        binding.scanTableDetailFailureView.setEmptyButtonVisible(true)
        binding.scanTableDetailFailureView.setEmptyImage(R.mipmap.scanner_convert_failure_image)
        // Retry only acts while processPath is empty. Users without an active VIP are sent to
        // ScannerMireRenActivity with the "scan_table_detail" source tag. VIP users start a
        // conversion if the network is connected.
        binding.scanTableDetailFailureView.setRetryButtonListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                val scanFile = mViewModel.scanFile
                if (scanFile?.processPath.isNullOrEmpty()) {
                    val hasVip = UserSession.hasActiveVip()
                    if (!hasVip) {
                        ScannerMireRenActivity.start(
                            this@ScanTableDetailActivity,
                            "scan_table_detail"
                        )
                    } else {
                        startConvertIfOnline()
                    }
                }
            }
        })
        // tabs
        binding.scanTableDetailImageTab.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                mCurrentShowExcel = false
                refreshContent()
            }
        })
        binding.scanTableDetailExcelTab.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                mCurrentShowExcel = true
                refreshContent()
            }
        })

        // Each result, success or failure, goes through onConvertResult, which closes the loading
        // dialog and switches to the Excel tab.
        mViewModel.convertResultLive.observe(this) {
            onConvertResult(it)
        }
        binding.scanTableDetailTitleView.text = mViewModel.document?.name
        // The initial tab follows whether a converted file exists. With a processPath, the Excel
        // tab opens and the file is loaded. Without one, the image tab opens and, for VIP users,
        // conversion starts at once.
        val existExcel = !(mViewModel.scanFile?.processPath).isNullOrEmpty()
        mCurrentShowExcel = existExcel
        refreshContent()
        if (existExcel) {
            showExcelContent()
        }
        if (!existExcel) {
            val hasVip = UserSession.hasActiveVip()
            if (hasVip) {
                startConvertIfOnline()
            }
        }
    }

    private fun finishPage() {
        finish()
    }

    /**
     * Only DELETE, RENAME and EXPORT_DOC are handled; any other operator falls into the empty else
     * branch.
     */
    private fun handleMoreOperator(operator: DocumentMoreOperator) {
        when (operator) {
            DocumentMoreOperator.DELETE -> showDeleteDialog()
            DocumentMoreOperator.RENAME -> showRenameDialog()
            DocumentMoreOperator.EXPORT_DOC -> {
                val hasVip = UserSession.hasActiveVip()
                if (!hasVip) {
                    ScannerMireRenActivity.start(
                        this,
                        "scan_table_detail"
                    )
                    return
                }
                // On the image tab mCurrentShowExcel is false, so the filterPath image is shared;
                // on the Excel tab the processPath file is shared. Without a processPath the Excel
                // tab hides the toolbar, so the share button can only reach this with a converted
                // file.
                val filePath = if (mCurrentShowExcel) {
                    mViewModel.scanFile?.processPath
                } else {
                    mViewModel.scanFile?.filterPath
                }
                ShareHelper.shareFile(this, filePath)
            }
            else -> {
            }
        }
    }

    private fun showMoreOperatorDialog() {
        val dialog = ScannerDocMoreOpDialog()
        // Only rename and delete are offered in this dialog; export has its own toolbar button.
        dialog.setOperatorData(arrayListOf(DocumentMoreOperator.RENAME, DocumentMoreOperator.DELETE))
        dialog.setCallback(object : ScannerDocMoreOpDialog.OperatorCallback {
            override fun onOperatorSelected(op: DocumentMoreOperator) {
                handleMoreOperator(op)
            }
        })
        dialog.show(supportFragmentManager, "more_op")
    }

    private fun showDeleteDialog() {
        val dialog = ScannerUsualImageDialog()
        dialog.setContentString("是否确定删除当前文档？")
        dialog.setCancelString("取消")
        dialog.setConfirmString("确认删除")
        dialog.setContentGravity(Gravity.CENTER)
        dialog.setOnDialogCallback(object : ScannerUsualImageDialog.OnDialogCallback {
            override fun onConfirm() {
                // If no document is loaded, confirming returns without deleting anything.
                val document: ScannerDocumentEntity = mViewModel.document ?: return
                DocumentManager.deleteDocument(document)
                // After deletion there is nothing left to show, so the home tab page opens on the
                // file tab and this page finishes.
                ScannerTabPageActivity.start(
                    this@ScanTableDetailActivity,
                    ScannerHomeTabTypes.TAB_TYPE_FILE
                )
                finishPage()
                ToastUtils.showShortToast("已删除~")
            }
        })
        dialog.show(supportFragmentManager, "delete_op")
    }

    private fun showRenameDialog() {
        // Returns before building the dialog when no document is loaded.
        val document: ScannerDocumentEntity = mViewModel.document ?: return
        val renameDialog = ScannerDocRenameDialog()
        renameDialog.setCurrentName(document.name)
        renameDialog.setRenameCallback(object : ScannerDocRenameDialog.RenameResultListener {
            override fun onRenameResult(name: String?) {
                // Null or empty names are ignored, so the stored name and the title stay
                // unchanged.
                if (!name.isNullOrEmpty()) {
                    document.name = name
                    DocumentManager.updateDocument(document)
                    binding.scanTableDetailTitleView.text = name
                    ToastUtils.showShortToast("重命名成功~")
                }
            }
        })
        renameDialog.show(supportFragmentManager, "rename_op")
    }

    /**
     * The loading dialog appears only when the device is online and startConvert() returns true.
     * When offline, a toast is shown and no conversion starts.
     */
    private fun startConvertIfOnline() {
        val online = NetworkUtils.isNetworkConnected(this)
        if (!online) {
            ToastUtils.showShortToast("网络未连接，请稍后重试~")
        } else if (mViewModel.startConvert()) {
            showLoadingDialog()
        }
    }

    private fun showLoadingDialog() {
        // The previous dialog is dismissed first, so at most one loading dialog is referenced and
        // dismissLoadingDialog closes the one last shown. dismissAllowingStateLoss avoids the
        // exception that plain dismiss throws after state has been saved.
        mLoadingDialog?.dismissAllowingStateLoss()
        mLoadingDialog = ScannerUsualLoadingDialog()
        mLoadingDialog?.setCancelOutside(false)
        mLoadingDialog?.show(supportFragmentManager, "loading")
    }

    private fun dismissLoadingDialog() {
        mLoadingDialog?.dismissAllowingStateLoss()
        mLoadingDialog = null
    }

    @SuppressLint("SetTextI18n")
    private fun refreshContent() {
        // Recomputed on every call, so a conversion that has since filled processPath is picked
        // up.
        val existExcel = !(mViewModel.scanFile?.processPath).isNullOrEmpty()
        if (!mCurrentShowExcel) {
            binding.scanTableDetailImageTab.isSelected = true
            binding.scanTableDetailExcelTab.isSelected = false
            val imagePath = mViewModel.scanFile?.filterPath
            binding.scanTableDetailImageView.load(imagePath)
            binding.scanTableDetailImageView.visibility = View.VISIBLE
            binding.scanTableDetailExcelView.visibility = View.GONE
            binding.scanTableDetailFailureView.visibility = View.GONE
            // The toolbar stays visible on the image tab so the image can be exported.
            binding.scanTableDetailToolsContainer.visibility = View.VISIBLE
            binding.scanTableDetailToolsShare.text = "导出图片"
        } else {
            binding.scanTableDetailImageTab.isSelected = false
            binding.scanTableDetailExcelTab.isSelected = true
            binding.scanTableDetailImageView.visibility = View.GONE
            if (existExcel) {
                binding.scanTableDetailExcelView.visibility = View.VISIBLE
                binding.scanTableDetailFailureView.visibility = View.GONE
                binding.scanTableDetailToolsContainer.visibility = View.VISIBLE
                binding.scanTableDetailToolsShare.text = "导出Excel"
            } else {
                binding.scanTableDetailExcelView.visibility = View.GONE
                binding.scanTableDetailFailureView.visibility = View.VISIBLE
                // INVISIBLE rather than GONE keeps the toolbar's layout space while hiding the
                // share button, since there is no file to export.
                binding.scanTableDetailToolsContainer.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Returns early when processPath is null or empty, so callers may invoke it without checking
     * first.
     */
    private fun showExcelContent() {
        val excelPath = mViewModel.scanFile?.processPath
        if (excelPath.isNullOrEmpty()) return
        binding.scanTableDetailExcelView.loadExcelFile(excelPath)
    }

    private fun onConvertResult(success: Boolean) {
        dismissLoadingDialog()
        // Forced onto the Excel tab. If processPath is now set, refreshContent shows the Excel
        // view; otherwise it shows the failure view with its retry button.
        mCurrentShowExcel = true
        refreshContent()
        if (success) {
            showExcelContent()
        } else {
            ToastUtils.showShortToast("识别失败，请重试~")
        }
    }

    override fun getStatusBarView(): View {
        return binding.scanTableDetailStatusBar
    }

    override fun isStatusBarLight(): Boolean {
        return true
    }

    /**
     * Inflates the generated view binding that the rest of this class reaches through binding.
     */
    override fun createBinding(layoutInflater: LayoutInflater): TableDetailActivityBinding {
        return TableDetailActivityBinding.inflate(layoutInflater)
    }

}
