/*
 * Shows the stored text of one scan file and offers translate, copy, export-and-share and edit
 * actions on it. The `start` helper passes the file id through the launch bundle,
 * `onHandleArguments` loads the matching record into `scanFile`, and `onViewInitialize` closes the
 * screen if nothing was loaded. Every action reads its text from the shared `scanFile`. Edited
 * text comes back through `textEditLauncher`, is saved to the repository, and is then shown again.
 */
package com.zalnevan.scanner.module.detail

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.zalnevan.scanner.home.helper.FileShareHelper
import com.zalnevan.scanner.home.helper.TextExporter
import com.zalnevan.scanner.module.detail.common.ScannerTextEditActivity
import com.zalnevan.scanner.module.database.objects.ScannerScanFileEntity
import com.dordenia.common.app.KiiBaseActivity
import com.dordenia.common.utils.ActivityUtils
import com.dordenia.common.utils.ClipboardUtils
import com.dordenia.common.utils.ToastUtils
import databinding.ScannerTextShowBinding
import listener.DebouncedClickListener
import repository.ScanFileRepository

class ScannerTextShowActivity : KiiBaseActivity<ScannerTextShowBinding>() {

    companion object {

        private const val ARGS_SCAN_FILE_ID = "args_scan_file_id"

        /**
         * Returns without launching when the context is null or the id is null or empty, so the
         * screen is never opened without a lookup key.
         */
        fun start(context: Context?, scanFileId: String?) {
            if (context == null || scanFileId.isNullOrEmpty()) return
            val bundle = Bundle()
            bundle.putString(ARGS_SCAN_FILE_ID, scanFileId)
            ActivityUtils.startActivity(context, ScannerTextShowActivity::class.java, bundle)
        }
    }

    private var scanFile: ScannerScanFileEntity? = null

    override fun onHandleArguments(bundle: Bundle?) {
        // When no id is present or the query finds nothing, `scanFile` stays null and
        // `onViewInitialize` then closes the screen.
        scanFile = ScanFileRepository.queryScanFile(bundle?.getString(ARGS_SCAN_FILE_ID))
    }

    override fun onViewInitialize() {
        if (scanFile == null) {
            close()
            return
        }
        binding.textShowContent.text = scanFile?.textContent()
        binding.textShowTranslate.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                ScannerTxtTransActivity.start(this@ScannerTextShowActivity, scanFile?.textContent())
            }
        })
        binding.textShowCopy.apply {
            setOnClickListener(object : DebouncedClickListener() {
                override fun onDebouncedClick(view: View?) {
                    ClipboardUtils.copyText(this@ScannerTextShowActivity, scanFile?.textContent())
                    ToastUtils.showToast("已复制到剪切板")
                }
            })
        }
        binding.textShowExport.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                exportText()
            }
        })
        // Tapping the text opens the edit screen with the current content, and the edited result
        // is returned to `updateText`.
        binding.textShowContent.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                textEditLauncher.launch(scanFile?.textContent())
            }
        })
    }

    override fun enableStatusBar(): Boolean = true

    override fun provideStatusBarView(): View {
        return binding.textShowStatusBar
    }

    override fun inflateBinding(inflater: LayoutInflater): ScannerTextShowBinding {
        return ScannerTextShowBinding.inflate(inflater)
    }

    /**
     * This is created as a field initializer, so registration happens before the activity starts,
     * as AndroidX requires for result launchers.
     */
    private val textEditLauncher = registerForActivityResult(ScannerTextEditActivity.TextEditContract()) {
        updateText(it)
    }

    private fun updateText(result: String?) {
        // A null or empty result changes neither the stored record nor the displayed text, so
        // editing can never clear the text.
        if (!result.isNullOrEmpty()) {
            scanFile?.updateTextContent(result)
            ScanFileRepository.updateScanFile(scanFile)
            // The view is refilled from the entity after the save, so it shows what
            // `updateTextContent` actually stored.
            binding.textShowContent.text = scanFile?.textContent()
        }
    }

    private fun close() {
        finish()
    }

    //region 工具栏事件
    // 分享
    private fun exportText() {
        // If no export file is provided, nothing happens and no message is shown. The toast
        // appears only when writing to that file fails.
        scanFile?.textExportFile()?.let { file ->
            if (TextExporter.exportToFile(scanFile?.textContent(), file)) {
                FileShareHelper.shareFile(this, file.absolutePath)
            } else {
                ToastUtils.showToast("导出文本失败~")
            }
        }
    }
    //endregion 工具栏事件

}
