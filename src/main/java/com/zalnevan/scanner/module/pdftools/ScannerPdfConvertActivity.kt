/*
 * Lets the user pick a PDF found on the device and convert it. initViews sets up the list and the
 * confirm button, then starts scanPdfFiles. scanPdfFiles gathers PDFs from up to three storage
 * roots through TaskRunner, then fills FileListAdapter and switches showState. Confirm needs a
 * selected file and VIP access before startConvert hands the path to ScanDocConvertExecutor. The
 * executor field holds the running conversion, blocks a second one until its callback fires, and
 * is cancelled in onPreDestroy.
 */
package com.zalnevan.scanner.module.pdftools

import android.content.Context
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.account2.UserSession
import app.files.FileListAdapter
import com.dordenia.common.app.KiiBaseActivity
import com.dordenia.common.utils.AppUtils
import com.dordenia.common.utils.ToastUtils
import com.zalnevan.scanner.R
import com.zalnevan.scanner.module.constant.ScannerConvertType
import com.zalnevan.scanner.module.detail.scantable.executor.ScanDocConvertExecutor
import com.zalnevan.scanner.module.uservip.ScannerMireRenActivity
import com.zalnevan.scanner.usual.widget.ScannerUsualLoadingDialog
import ext.TaskRunner
import listener.DebouncedClickListener
import pdf.scan.PdfFileScanner
import scanner.binding.PdfConvertActivityBinding
import java.io.File

/**
 * PDF tools: lists the PDFs found on the device, converts the chosen one to Word, Excel or
 * pictures through the document service, then opens the result.
 */
class ScannerPdfConvertActivity : KiiBaseActivity<PdfConvertActivityBinding>() {

    companion object {
        private const val ARGS_CONVERT_TYPE = "convert_type"

        fun start(context: Context?, type: ScannerConvertType) {
            if (context == null) return
            val args = Bundle()
            args.putString(ARGS_CONVERT_TYPE, type.type)
            AppUtils.startActivity(context, ScannerPdfConvertActivity::class.java, args)
        }
    }

    private var convertType = ScannerConvertType.PDF2WORD
    private var adapter: FileListAdapter? = null
    private var executor: ScanDocConvertExecutor? = null
    private var loadingDialog: ScannerUsualLoadingDialog? = null

    override fun createBinding(inflater: LayoutInflater): PdfConvertActivityBinding {
        return PdfConvertActivityBinding.inflate(inflater)
    }

    override fun getStatusBarView(): View {
        return binding.pdfConvertStatusBar
    }

    override fun isStatusBarLight(): Boolean {
        return true
    }

    override fun onParseIntent(bundle: Bundle?) {
        convertType = ScannerConvertType.fromType(bundle?.getString(ARGS_CONVERT_TYPE)) ?: ScannerConvertType.PDF2WORD
    }

    override fun initViews() {
        binding.pdfConvertTitleView.text = convertType.title
        binding.pdfConvertTitleBack.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                finish()
            }
        })
        adapter = FileListAdapter(this)
        binding.pdfConvertResultView.layoutManager = LinearLayoutManager(this)
        binding.pdfConvertResultView.adapter = adapter
        binding.pdfConvertEmptyView.setEmptyDesc("没有找到PDF文件")
        binding.pdfConvertEmptyView.setEmptyImage(R.mipmap.scanner_convert_failure_image)
        binding.pdfConvertEmptyView.setEmptyButtonVisible(false)
        binding.pdfConvertConfirmView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                // Checks run in order: a selection first, then VIP access, then the conversion
                // itself.
                val file = adapter?.selectedFile
                if (file == null) {
                    ToastUtils.showToast("请选择PDF文件")
                    return
                }
                if (!UserSession.hasActiveVip()) {
                    ScannerMireRenActivity.launch(this@ScannerPdfConvertActivity, "pdf_convert")
                    return
                }
                startConvert(file)
            }
        })
        scanPdfFiles()
    }

    private fun scanPdfFiles() {
        // The loading state is shown before the scan starts, and the callback replaces it with the
        // empty or content state.
        showState(loading = true, empty = false)
        TaskRunner.execute({
            // getExternalFilesDir can return null, which listOfNotNull drops. Roots that do not
            // exist are filtered out, and a root listed twice is scanned once.
            val roots = listOfNotNull(
                Environment.getExternalStorageDirectory(),
                getExternalFilesDir(null),
                filesDir
            ).filter { it.exists() }.distinctBy { it.absolutePath }
            val found = mutableListOf<File>()
            roots.forEach { PdfFileScanner().scanPaths(it.listFiles(), found) }
            // A PDF reached from two roots is kept once, and the list is ordered newest first by
            // modification time.
            found.distinctBy { it.absolutePath }.sortedByDescending { it.lastModified() }.toMutableList()
        }) { files ->
            if (isFinishing) return@execute
            // The isFinishing check just above drops a result that arrives while the screen is
            // closing, so its views are not updated.
            adapter?.replaceData(files)
            showState(loading = false, empty = files.isNullOrEmpty())
        }
    }

    private fun showState(loading: Boolean, empty: Boolean) {
        // With loading true, both loading views are shown and the rest hidden. Otherwise empty
        // chooses between the empty view and the content view, so only one state is visible at a
        // time.
        binding.pdfConvertTitleLoading.visibility = if (loading) View.VISIBLE else View.GONE
        binding.pdfConvertLoadingView.visibility = if (loading) View.VISIBLE else View.GONE
        binding.pdfConvertEmptyView.visibility = if (!loading && empty) View.VISIBLE else View.GONE
        binding.pdfConvertContentView.visibility = if (!loading && !empty) View.VISIBLE else View.GONE
    }

    private fun startConvert(file: File) {
        // A non-null executor means a conversion is still running, so further confirm taps are
        // ignored.
        if (executor != null) return
        val convert = ScanDocConvertExecutor(file.absolutePath, convertType)
        convert.setConvertCallback(object : ScanDocConvertExecutor.ConvertCallback {
            override fun onResult(resultUri: String?) {
                dismissLoading()
                // Cleared in the callback so the next confirm can start a new conversion.
                executor = null
                // Success is judged by resultUri, but the detail screen receives
                // convert.resultFiles. Its title is the PDF name without extension: "report.pdf"
                // gives "report".
                if (resultUri.isNullOrEmpty()) {
                    ToastUtils.showToast("转换失败，请重试~")
                } else {
                    ScannerConvertDetailActivity.start(this@ScannerPdfConvertActivity, convertType, convert.resultFiles, file.nameWithoutExtension)
                }
            }
        })
        // The executor is stored and the loading dialog shown only when start() returns true. A
        // false return leaves executor null, so the user can try again.
        if (convert.start()) {
            executor = convert
            showLoading()
        } else {
            ToastUtils.showToast("文件无法读取~")
        }
    }

    private fun showLoading() {
        // Any earlier dialog is dismissed first, so at most one loading dialog is held.
        loadingDialog?.dismissAllowingStateLoss()
        loadingDialog = ScannerUsualLoadingDialog()
        loadingDialog?.isCancelOutside = false
        loadingDialog?.show(supportFragmentManager, "loading")
    }

    private fun dismissLoading() {
        loadingDialog?.dismissAllowingStateLoss()
        loadingDialog = null
    }

    override fun onPreDestroy() {
        // The running conversion is cancelled and dropped before the base class tears down.
        executor?.cancel()
        executor = null
        super.onPreDestroy()
    }
}
