/*
 * Shows the OCR text of one scan file and offers translate, copy, export to Word, and in-place
 * editing. onParseIntent resolves the file from the intent id, and initViews depends on that
 * having happened, closing the page when nothing was found. Tapping the text launches the edit
 * screen through textEditLauncher; a non-empty result is written onto the entity, saved through
 * DocumentManager and shown again. Export passes the text and the entity's docx file to
 * GenerateWordHelper and shows a loading dialog. ExportCallback later dismisses the dialog and
 * either shares the file or shows a failure toast.
 */
package com.zalnevan.scanner.module.detail.common

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import com.zalnevan.scanner.home.helper.GenerateWordHelper
import com.zalnevan.scanner.home.helper.ShareHelper
import com.zalnevan.scanner.module.database.objects.ScannerScanFileEntity
import com.zalnevan.scanner.usual.widget.ScannerUsualLoadingDialog
import com.dordenia.common.app.KiiBaseActivity
import com.dordenia.common.utils.AppDeviceUtils
import com.dordenia.common.utils.AppUtils
import com.dordenia.common.utils.ToastUtils
import app.codes.DocumentManager
import java.io.File
import listener.DebouncedClickListener
import scanner.binding.TextShowBinding

class ScannerTextShowActivity : KiiBaseActivity<TextShowBinding>() {

    private var scanFile: ScannerScanFileEntity? = null
    /**
     * Registered as a field initializer because activity result launchers must be registered
     * before the activity reaches the started state.
     */
    private val textEditLauncher: ActivityResultLauncher<String?> = this.registerForActivityResult(ScannerTextEditActivity.TextEditContract()) { text: String? ->
        this.updateFileText(text)
    }
    /**
     * Kept in a field so ExportCallback can dismiss it later and a new dialog can replace an old
     * one.
     */
    private var loadingDialog: ScannerUsualLoadingDialog? = null

    override fun onParseIntent(bundle: Bundle?) {
        // A null bundle yields a null id, which is still passed to findScanFile.
        val fileId = bundle?.getString(ARGS_SCAN_FILE_ID)
        scanFile = DocumentManager.findScanFile(fileId)
    }

    override fun initViews() {
        // Without an entity there is no text to show or edit, so the page finishes immediately.
        if (scanFile == null) {
            this.closePage()
            return
        }
        binding.textView.text = scanFile?.ocrResult
        binding.titleBack.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                this@ScannerTextShowActivity.closePage()
            }
        })
        binding.toolsTranslate.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                ScannerTxtTransActivity.start(this@ScannerTextShowActivity, scanFile?.ocrResult)
            }
        })
        binding.toolsCopy.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                AppDeviceUtils.copyToClipboard(this@ScannerTextShowActivity, scanFile?.ocrResult)
                ToastUtils.showShortToast("已复制到剪切板")
            }
        })
        binding.toolsExport.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                exportToWord()
            }
        })
        binding.textView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                // The current text seeds the editor; the returned text arrives in updateFileText.
                textEditLauncher.launch(scanFile?.ocrResult)
            }
        })
    }

    override fun isStatusBarLight(): Boolean {
        return true
    }

    override fun getStatusBarView(): View {
        return binding.statusBar
    }

    override fun createBinding(inflater: LayoutInflater): TextShowBinding {
        return TextShowBinding.inflate(inflater)
    }

    /**
     * Starts generating the Word file; the result arrives through [ExportCallback].
     */
    fun exportWordFile(context: Context?, exportText: String?, wordFile: File?): Boolean {
        // Returns false when any input is missing, so the caller shows the failure toast and never
        // opens the loading dialog.
        if (context == null || exportText.isNullOrEmpty() || wordFile == null) {
            return false
        }
        // Returns what requestWordGeneration reports; the final outcome arrives later through
        // ExportCallback.onComplete.
        return GenerateWordHelper(exportText, wordFile, ExportCallback(context, this)).requestWordGeneration()
    }

    private fun exportToWord() {
        // Returns silently when there is no entity or it yields no docx file.
        val textData = scanFile?.getDocxFile() ?: return
        if (exportWordFile(this, scanFile?.ocrResult, textData)) {
            showLoadingDialog()
        } else {
            ToastUtils.showShortToast("导出Word失败~")
        }
    }

    private fun updateFileText(text: String?) {
        // A null or empty edit result leaves the stored and displayed text unchanged.
        if (!text.isNullOrEmpty()) {
            scanFile?.ocrResult = text
            DocumentManager.updateScanFile(scanFile)
            binding.textView.text = scanFile?.ocrResult
        }
    }

    private fun showLoadingDialog() {
        // Any previous dialog is dismissed first, so only the newest one is tracked.
        loadingDialog?.dismissAllowingStateLoss()
        loadingDialog = ScannerUsualLoadingDialog()
        loadingDialog?.setCancelOutside(false)
        loadingDialog?.show(supportFragmentManager, "loading")
    }

    private fun dismissLoadingDialog() {
        loadingDialog?.dismissAllowingStateLoss()
        // Nulling the field makes a second dismiss a no-op.
        loadingDialog = null
    }

    private fun closePage() {
        finish()
    }

    companion object {
        const val ARGS_SCAN_FILE_ID: String = "args_scan_file_id"

        fun start(context: Context?, fileId: String?) {
            // Ignores calls with no context or an empty id, so the activity is never started
            // without a file to look up.
            if (null == context || fileId.isNullOrEmpty()) {
                return
            }
            val bundle = Bundle()
            bundle.putString(ARGS_SCAN_FILE_ID, fileId)
            AppUtils.startActivity(context, ScannerTextShowActivity::class.java, bundle)
        }
    }

    /**
     * Holds the parent activity so it can call the activity's private dismissLoadingDialog, which
     * Kotlin allows from a nested class.
     */
    class ExportCallback(
        private val context: Context,
        private val parent: ScannerTextShowActivity
    ) : GenerateWordHelper.ExportListener {

        override fun onComplete(success: Boolean, docFile: File?) {
            // Success needs both the flag and a file that exists on disk; if either is missing,
            // the failure branch runs. Both branches dismiss the loading dialog.
            if (success && docFile?.exists() == true) {
                ShareHelper.shareFile(context, docFile.absolutePath)
                parent.dismissLoadingDialog()
            } else {
                parent.dismissLoadingDialog()
                ToastUtils.showShortToast("导出Word失败~")
            }
        }
    }
}
