/*
 * Shows every scan file of a document in a ViewPager2: the cleaned image for pages whose
 * processing changed, the filtered image for the rest. The view model publishes the files through
 * currentScanFileData. The first list that contains an unprocessed page starts one automatic clean
 * if the user is VIP or still has a trial. Retry, share, export and save go through the VIP gate
 * in runWithVip and then PaperCleanDetailViewModel, with a loading dialog that the state observers
 * close. currentPosition follows the pager and picks the page that retry, share and save act on,
 * while export takes every page.
 */
package com.zalnevan.scanner.module.detail.paperclean

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.account2.UserSession
import app.codes.DocumentManager
import app.image.load
import app.scanner.TrialGate
import com.dordenia.common.app.KiiBaseActivity
import com.dordenia.common.utils.AppUtils
import com.dordenia.common.utils.ToastUtils
import com.zalnevan.scanner.home.ScannerTabPageActivity
import com.zalnevan.scanner.home.tablet.ScannerHomeTabTypes
import com.zalnevan.scanner.module.database.objects.ScannerScanFileEntity
import com.zalnevan.scanner.module.detail.paperclean.vmodel.PaperCleanDetailViewModel
import com.zalnevan.scanner.module.detail.smartscan.objects.DocumentMoreOperator
import com.zalnevan.scanner.module.detail.smartscan.widget.ScannerDocMoreOpDialog
import com.zalnevan.scanner.module.uservip.ScannerMireRenActivity
import com.zalnevan.scanner.usual.widget.ScannerUsualImageDialog
import com.zalnevan.scanner.usual.widget.ScannerUsualLoadingDialog
import listener.DebouncedClickListener
import scanner.binding.PaperCleanDetailBinding2

/**
 * Paper clean result: the pages with the handwriting removed, one per pager page; retry, share,
 * export as PDF, save, delete.
 */
class PaperCleanDetailActivity : KiiBaseActivity<PaperCleanDetailBinding2>() {

    companion object {
        private const val ARGS_DOCUMENT_ID = "document_id"

        fun start(context: Context?, documentId: String?) {
            if (context == null || documentId.isNullOrEmpty()) return
            val args = Bundle()
            args.putString(ARGS_DOCUMENT_ID, documentId)
            AppUtils.startActivity(context, PaperCleanDetailActivity::class.java, args)
        }
    }

    private val viewModel: PaperCleanDetailViewModel by viewModels()
    private var documentId: String? = null
    /**
     * Replaced as a whole on each emission; the adapter reads this field directly, so
     * notifyDataSetChanged must follow every replacement.
     */
    private var scanFiles: List<ScannerScanFileEntity> = emptyList()
    /**
     * Index of the page in view, kept up to date by the page-change callback; it is 0 until a page
     * is selected.
     */
    private var currentPosition = 0
    private var loadingDialog: ScannerUsualLoadingDialog? = null
    /**
     * Set when the automatic clean fires, so later emissions, such as those after a clean, never
     * start it again on this screen.
     */
    private var autoStarted = false
    private val pageAdapter = PageAdapter()

    override fun createBinding(inflater: LayoutInflater): PaperCleanDetailBinding2 {
        return PaperCleanDetailBinding2.inflate(inflater)
    }

    override fun getStatusBarView(): View {
        return binding.statusBar
    }

    override fun isStatusBarLight(): Boolean {
        return true
    }

    override fun onParseIntent(bundle: Bundle?) {
        documentId = bundle?.getString(ARGS_DOCUMENT_ID)
    }

    override fun initViews() {
        binding.titleBack.setOnClickListener(click { finish() })
        binding.moreView.setOnClickListener(click { showMoreOperatorDialog() })
        binding.addView.visibility = View.GONE
        binding.toolsEdit.visibility = View.GONE
        binding.toolsAddmark.visibility = View.GONE
        binding.toolsRetry.setOnClickListener(click {
            // getOrNull keeps a retry made before the list arrives from throwing; the view model
            // then receives null, the same value the automatic run passes.
            runWithVip { startClean(scanFiles.getOrNull(currentPosition)) }
        })
        binding.toolsShare.setOnClickListener(click { runWithVip { runOperator(DocumentMoreOperator.SHARE_PICTURE) } })
        binding.toolsExport.setOnClickListener(click { runWithVip { runOperator(DocumentMoreOperator.EXPORT_PDF) } })
        binding.viewPager.adapter = pageAdapter
        binding.indicator.attachToViewPager(binding.viewPager)
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                currentPosition = position
            }
        })
        viewModel.currentScanFileData.observe(this) { files ->
            scanFiles = files.orEmpty()
            binding.titleView.text = viewModel.currentDocument?.name
            pageAdapter.notifyDataSetChanged()
            // The automatic run needs at least one unprocessed page plus VIP or an available
            // trial, while the buttons accept only VIP.
            if (!autoStarted && scanFiles.any { it.isProcUnchanged() } &&
                (UserSession.hasActiveVip() || TrialGate.isTrialAvailable())) {
                autoStarted = true
                // Passes null rather than a single file for the automatic run.
                startClean(null)
            }
        }
        // Whatever the outcome, the loading dialog closes and the view model is told the document
        // changed, so it can republish the files with any new process paths.
        viewModel.paperCleanState.observe(this) { success ->
            dismissLoading()
            if (!success) ToastUtils.showToast("清除失败，请重试~")
            viewModel.notifyDocumentChanged(documentId)
        }
        viewModel.exportDocState.observe(this) {
            dismissLoading()
            if (!it.second.isNullOrEmpty()) ToastUtils.showToast(it.second)
        }
        viewModel.initializeDocDetail(documentId)
    }

    private fun click(action: () -> Unit) = object : DebouncedClickListener() {
        override fun onDebouncedClick(v: View?) {
            action()
        }
    }

    private fun runWithVip(action: () -> Unit) {
        if (!UserSession.hasActiveVip()) {
            ScannerMireRenActivity.launch(this, "paper_clean_detail")
            return
        }
        action()
    }

    private fun startClean(entity: ScannerScanFileEntity?) {
        // The loading dialog appears only when the view model reports that the clean actually
        // started.
        if (viewModel.startPaperClean(this, entity)) showLoading()
    }

    private fun runOperator(operator: DocumentMoreOperator) {
        // Export PDF covers every page index, for example [0, 1, 2] for three pages; share and
        // save get only the page in view.
        val positions = if (operator == DocumentMoreOperator.EXPORT_PDF) scanFiles.indices.toMutableList() else mutableListOf(currentPosition)
        // Share never opens the loading dialog; other operators show it only when executeOperator
        // accepts them, and the exportDocState observer closes it.
        if (viewModel.executeOperator(this, positions, operator) && operator != DocumentMoreOperator.SHARE_PICTURE) {
            showLoading()
        }
    }

    private fun showMoreOperatorDialog() {
        val dialog = ScannerDocMoreOpDialog()
        dialog.setOperatorData(listOf(DocumentMoreOperator.SAVE_TO_ALBUM, DocumentMoreOperator.DELETE))
        dialog.setCallback(object : ScannerDocMoreOpDialog.OperatorCallback {
            override fun onOperatorSelected(operator: DocumentMoreOperator) {
                if (operator == DocumentMoreOperator.DELETE) showDeleteConfirm() else runWithVip { runOperator(operator) }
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
                val doc = viewModel.currentDocument ?: return
                DocumentManager.deleteDocument(doc)
                ScannerTabPageActivity.start(this@PaperCleanDetailActivity, ScannerHomeTabTypes.TAB_TYPE_FILE)
                finish()
                ToastUtils.showToast("已删除~")
            }
        })
        dialog.show(supportFragmentManager, "delete_op")
    }

    private fun showLoading() {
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
        // Asks the view model to release its clean executor before the base class tears the screen
        // down.
        viewModel.releaseExecutor()
        super.onPreDestroy()
    }

    /**
     * Inner class, so it reads the activity's scanFiles and sizes itself from that list on each
     * call.
     */
    private inner class PageAdapter : RecyclerView.Adapter<PageAdapter.Holder>() {
        inner class Holder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            /**
             * Each page is a bare ImageView that fills the pager and fits the whole picture inside
             * it.
             */
            val imageView = ImageView(parent.context)
            imageView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            imageView.scaleType = ImageView.ScaleType.FIT_CENTER
            return Holder(imageView)
        }

        override fun getItemCount(): Int = scanFiles.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val entity = scanFiles[position]
            // Pages marked unchanged show filterPath and all others show processPath, the file the
            // clean executor writes.
            holder.imageView.load(if (entity.isProcUnchanged()) entity.filterPath else entity.processPath)
        }
    }
}
