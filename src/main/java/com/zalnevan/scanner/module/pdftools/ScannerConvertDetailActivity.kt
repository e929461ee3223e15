/*
 * Displays the output of a finished conversion. start packs the convert type, the result paths and
 * an optional title into a Bundle. onParseIntent reads them back with fallbacks, and initViews
 * wires the buttons and then calls showResult. showResult picks one viewer from the extension of
 * the first path that still exists on disk. Sharing checks again which files exist and is open
 * only to VIP users. Deleting goes through the more-options dialog and a confirm dialog, removes
 * every path and closes the screen.
 */
package com.zalnevan.scanner.module.pdftools

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.account2.UserSession
import app.image.load
import com.dordenia.common.app.KiiBaseActivity
import com.dordenia.common.utils.AppUtils
import com.dordenia.common.utils.ToastUtils
import com.zalnevan.scanner.R
import com.zalnevan.scanner.home.helper.ShareHelper
import com.zalnevan.scanner.module.constant.ScannerConvertType
import com.zalnevan.scanner.module.detail.smartscan.objects.DocumentMoreOperator
import com.zalnevan.scanner.module.detail.smartscan.widget.ScannerDocMoreOpDialog
import com.zalnevan.scanner.module.uservip.ScannerMireRenActivity
import com.zalnevan.scanner.usual.widget.ScannerUsualImageDialog
import listener.DebouncedClickListener
import scanner.binding.ImgConvertDetailBinding
import scanner.binding.PdfImageShowBinding
import java.io.File

/**
 * Shows the files a conversion produced: a Word or Excel file as text or cells, a presentation
 * slide by slide, pictures as a list. Share sends the files; delete removes them.
 */
class ScannerConvertDetailActivity : KiiBaseActivity<ImgConvertDetailBinding>() {

    companion object {
        private const val ARGS_CONVERT_TYPE = "convert_type"
        private const val ARGS_RESULT_FILES = "result_files"
        private const val ARGS_TITLE = "title"

        fun start(context: Context?, type: ScannerConvertType, resultFiles: List<String>?, title: String? = null) {
            // With no context, or a null or empty list, nothing is launched, so start never opens
            // the screen without paths.
            if (context == null || resultFiles.isNullOrEmpty()) return
            val args = Bundle()
            args.putString(ARGS_CONVERT_TYPE, type.type)
            // putStringArrayList takes an ArrayList, so the List is copied into one.
            args.putStringArrayList(ARGS_RESULT_FILES, ArrayList(resultFiles))
            args.putString(ARGS_TITLE, title)
            AppUtils.startActivity(context, ScannerConvertDetailActivity::class.java, args)
        }
    }

    private var convertType = ScannerConvertType.PDF2WORD
    private var resultFiles: List<String> = emptyList()
    private var title: String? = null

    override fun createBinding(inflater: LayoutInflater): ImgConvertDetailBinding {
        return ImgConvertDetailBinding.inflate(inflater)
    }

    override fun getStatusBarView(): View {
        return binding.statusBar
    }

    override fun isStatusBarLight(): Boolean {
        return true
    }

    override fun onParseIntent(bundle: Bundle?) {
        // A missing or unrecognised type falls back to PDF2WORD. A missing list becomes empty,
        // which showResult turns into the failure view.
        convertType = ScannerConvertType.fromType(bundle?.getString(ARGS_CONVERT_TYPE)) ?: ScannerConvertType.PDF2WORD
        resultFiles = bundle?.getStringArrayList(ARGS_RESULT_FILES).orEmpty()
        title = bundle?.getString(ARGS_TITLE)
    }

    override fun initViews() {
        // A title passed to start takes priority over the type's own title.
        binding.titleView.text = title ?: convertType.title
        binding.tabContainer.visibility = View.GONE
        binding.titleBack.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                finish()
            }
        })
        binding.moreView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                showMoreOperatorDialog()
            }
        })
        binding.toolsShare.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                // Users without VIP are sent to ScannerMireRenActivity with the source tag
                // "convert_detail" instead of sharing.
                if (!UserSession.hasActiveVip()) {
                    ScannerMireRenActivity.launch(this@ScannerConvertDetailActivity, "convert_detail")
                    return
                }
                shareResult()
            }
        })
        binding.failureView.setEmptyDesc("转换结果不存在")
        binding.failureView.setEmptyImage(R.mipmap.scanner_convert_failure_image)
        binding.failureView.setEmptyButtonVisible(false)
        showResult()
    }

    private fun showResult() {
        // All four viewers are hidden first, so exactly one of them, or the failure view, ends up
        // visible.
        binding.wordView.visibility = View.GONE
        binding.excelView.visibility = View.GONE
        binding.pptxView.visibility = View.GONE
        binding.imageView.visibility = View.GONE
        // Paths whose file no longer exists are dropped before a viewer is chosen.
        val files = resultFiles.filter { File(it).exists() }
        if (files.isEmpty()) {
            binding.failureView.visibility = View.VISIBLE
            // INVISIBLE rather than GONE hides the share toolbar but keeps its space in the
            // layout.
            binding.toolsContainer.visibility = View.INVISIBLE
            return
        }
        binding.failureView.visibility = View.GONE
        binding.toolsContainer.visibility = View.VISIBLE
        val first = files.first()
        // The choice rests only on the first existing file, with its extension lower-cased, so
        // "Report.DOCX" opens in the Word view. For docx, xlsx and pptx just that one file is
        // shown. Any other extension, such as jpg, lists every existing file as an image.
        when (File(first).extension.lowercase()) {
            "docx" -> {
                binding.wordView.visibility = View.VISIBLE
                binding.wordView.loadWordFile(first)
                binding.toolsShare.text = "导出Word"
            }
            "xlsx" -> {
                binding.excelView.visibility = View.VISIBLE
                binding.excelView.loadExcelFile(first)
                binding.toolsShare.text = "导出Excel"
            }
            "pptx" -> {
                binding.pptxView.visibility = View.VISIBLE
                binding.pptxView.loadPptFile(first)
                binding.toolsShare.text = "导出PPT"
            }
            else -> {
                binding.imageView.visibility = View.VISIBLE
                binding.imageView.layoutManager = LinearLayoutManager(this)
                binding.imageView.adapter = ImageAdapter(files)
                binding.toolsShare.text = "导出图片"
            }
        }
    }

    private fun shareResult() {
        val files = resultFiles.filter { File(it).exists() }
        // Existence is checked again at share time. Exactly one file goes through shareFile; any
        // other count goes through shareFiles.
        if (files.size == 1) ShareHelper.shareFile(this, files.first()) else ShareHelper.shareFiles(this, files)
    }

    private fun showMoreOperatorDialog() {
        val dialog = ScannerDocMoreOpDialog()
        // Delete is the only operator offered in this dialog.
        dialog.setOperatorData(listOf(DocumentMoreOperator.DELETE))
        dialog.setCallback(object : ScannerDocMoreOpDialog.OperatorCallback {
            override fun onOperatorSelected(operator: DocumentMoreOperator) {
                if (operator == DocumentMoreOperator.DELETE) showDeleteConfirm()
            }
        })
        dialog.show(supportFragmentManager, "more_op")
    }

    private fun showDeleteConfirm() {
        val dialog = ScannerUsualImageDialog()
        dialog.setContentString("是否确定删除转换结果？")
        dialog.setCancelString("取消")
        dialog.setConfirmString("确认删除")
        dialog.contentGravity = Gravity.CENTER
        dialog.setOnDialogCallback(object : ScannerUsualImageDialog.DialogCallback2 {
            override fun onConfirm() {
                // Every original path is deleted, including ones already gone. The Boolean results
                // of delete are not checked, and the screen closes right after.
                resultFiles.forEach { File(it).delete() }
                ToastUtils.showToast("已删除~")
                finish()
            }
        })
        dialog.show(supportFragmentManager, "delete_op")
    }

    /**
     * There is one row per path, in list order, and each row's image view is loaded from its path.
     */
    private class ImageAdapter(private val paths: List<String>) : RecyclerView.Adapter<ImageAdapter.Holder>() {
        class Holder(val binding: PdfImageShowBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
            Holder(PdfImageShowBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount(): Int = paths.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            holder.binding.imageShowView.load(paths[position])
        }
    }
}
