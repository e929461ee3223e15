/*
 * Shows one scanned page of a document with right and wrong marks drawn over it by
 * ScannerCorrectImageView, a summary of the counts, and a horizontal row of tags, one per wrong
 * sum. ScanCorrectDetailViewModel loads the document in a TaskRunner task. The completion block
 * fills the title, image and time, shows any stored result, and starts a correction when none
 * exists and the user is VIP or on trial. The correction outcome comes back through the state
 * LiveData, which hides the scanning overlay and redraws through refreshResult. showAnswer fills
 * the answer panel for image taps, tag taps and each refresh.
 */
package com.zalnevan.scanner.module.detail.papercort

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.account2.UserSession
import app.codes.DocumentManager
import app.scanner.TrialGate
import com.dordenia.common.app.KiiBaseActivity
import com.dordenia.common.utils.AppUtils
import com.dordenia.common.utils.ToastUtils
import com.zalnevan.scanner.home.ScannerTabPageActivity
import com.zalnevan.scanner.home.tablet.ScannerHomeTabTypes
import com.zalnevan.scanner.home.widget.ScannerCorrectImageView
import com.zalnevan.scanner.module.detail.papercort.vmodel.ScanCorrectDetailViewModel
import com.zalnevan.scanner.module.detail.smartscan.objects.DocumentMoreOperator
import com.zalnevan.scanner.module.detail.smartscan.widget.ScannerDocMoreOpDialog
import com.zalnevan.scanner.module.detail.smartscan.widget.ScannerDocRenameDialog
import com.zalnevan.scanner.module.remote.objects.PaperCorrectInfo
import com.zalnevan.scanner.module.uservip.ScannerMireRenActivity
import com.zalnevan.scanner.usual.widget.ScannerUsualImageDialog
import ext.TaskRunner
import listener.DebouncedClickListener
import scanner.binding.PaperCorrectActivityBinding
import scanner.binding.PaperCorrectTagBinding
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Oral-calculation correction: the page with each sum marked right or wrong, the wrong sums as
 * tags with their correct answers, share and save of the marked page.
 */
class ScanCorrectDetailActivity : KiiBaseActivity<PaperCorrectActivityBinding>() {

    companion object {
        private const val ARGS_DOCUMENT_ID = "document_id"

        fun start(context: Context?, documentId: String?) {
            if (context == null || documentId.isNullOrEmpty()) return
            val args = Bundle()
            args.putString(ARGS_DOCUMENT_ID, documentId)
            AppUtils.startActivity(context, ScanCorrectDetailActivity::class.java, args)
        }
    }

    private val viewModel: ScanCorrectDetailViewModel by viewModels()
    private var documentId: String? = null
    /**
     * Gets its items from refreshResult and calls the activity's showAnswer when a tag is tapped.
     */
    private val tagAdapter = TagAdapter()

    fun getViewBinding(): PaperCorrectActivityBinding = binding

    override fun createBinding(inflater: LayoutInflater): PaperCorrectActivityBinding {
        return PaperCorrectActivityBinding.inflate(inflater)
    }

    override fun getStatusBarView(): View {
        return binding.paperCorrectStatusBar
    }

    override fun isStatusBarLight(): Boolean {
        return true
    }

    override fun onParseIntent(bundle: Bundle?) {
        documentId = bundle?.getString(ARGS_DOCUMENT_ID)
    }

    override fun initViews() {
        binding.paperCorrectTitleBack.setOnClickListener(click { finish() })
        binding.paperCorrectMoreView.setOnClickListener(click { showMoreOperatorDialog() })
        binding.paperCorrectToolsShare.setOnClickListener(click { runWithVip { runOperator(DocumentMoreOperator.SHARE_PICTURE) } })
        binding.paperCorrectToolsSaveAlbum.setOnClickListener(click { runWithVip { runOperator(DocumentMoreOperator.SAVE_TO_ALBUM) } })
        binding.paperCorrectToolsRetry.setOnClickListener(click { runWithVip { startCorrect() } })
        binding.paperCorrectToolsAnswer.setOnClickListener(click {
            // Toggles the answer panel; the arrow-down button and initViews only ever close it.
            val showing = binding.paperAnswerContainer.visibility == View.VISIBLE
            binding.paperAnswerContainer.visibility = if (showing) View.GONE else View.VISIBLE
        })
        binding.paperCorrectToolsAddmark.setOnClickListener(click { showRenameDialog() })
        binding.paperAnswerArrowDown.setOnClickListener(click { binding.paperAnswerContainer.visibility = View.GONE })
        binding.paperCorrectScanningCancel.setOnClickListener(click {
            // Cancel only tells the view model and hides the overlay; any state the view model
            // still publishes is handled by the observer like any other.
            viewModel.markCancelled()
            binding.paperCorrectScanningView.visibility = View.GONE
        })
        binding.paperAnswerTagView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.paperAnswerTagView.adapter = tagAdapter
        binding.paperCorrectShowImage.setPaperCorrectListener(object : ScannerCorrectImageView.PaperCorrectListener {
            override fun onCorrectItemClick(position: Int, item: PaperCorrectInfo) {
                showAnswer(item)
            }
        })
        // Both panels start hidden; showAnswer and startCorrect are what show them.
        binding.paperAnswerContainer.visibility = View.GONE
        binding.paperCorrectScanningView.visibility = View.GONE

        // A null state means the correction failed: a toast appears, and refreshResult still
        // redraws with whatever lists the view model holds.
        viewModel.getStateLiveData().observe(this) { state ->
            binding.paperCorrectScanningView.visibility = View.GONE
            if (state == null) {
                ToastUtils.showToast("批改失败，请重试~")
            }
            refreshResult()
        }
        viewModel.getExportStateLiveData().observe(this) {
            if (!it.second.isNullOrEmpty()) ToastUtils.showToast(it.second)
        }
        // Everything that reads the document runs in the completion block, after loadDocument has
        // returned.
        TaskRunner.execute({ viewModel.loadDocument(documentId) }) {
            binding.paperCorrectTitleView.text = viewModel.getDocument()?.name
            val scanFile = viewModel.getScanFile()
            binding.paperCorrectShowImage.setImageBitmapPath(scanFile?.filterPath)
            // A createTime that is null, zero or negative falls back to the current time, shown in
            // the year-month-day hour:minute pattern.
            binding.paperCorrectShowTime.text = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)
                .format(Date(scanFile?.createTime?.takeIf { t -> t > 0 } ?: System.currentTimeMillis()))
            refreshResult()
            // Corrects automatically only when no result is stored and the user has VIP or a
            // trial, while the retry button needs VIP.
            if (viewModel.isCorrectResultEmpty() && (UserSession.hasActiveVip() || TrialGate.isTrialAvailable())) {
                startCorrect()
            }
        }
    }

    private fun click(action: () -> Unit) = object : DebouncedClickListener() {
        override fun onDebouncedClick(v: View?) {
            action()
        }
    }

    private fun runWithVip(action: () -> Unit) {
        if (!UserSession.hasActiveVip()) {
            ScannerMireRenActivity.launch(this, "paper_correct_detail")
            return
        }
        action()
    }

    private fun startCorrect() {
        // The scanning overlay appears only when the view model accepts the start.
        if (viewModel.startPaperCorrect()) {
            binding.paperCorrectScanningView.visibility = View.VISIBLE
        }
    }

    private fun runOperator(operator: DocumentMoreOperator) {
        // Passes the container that holds the image and its marks, so share and save use the
        // marked page.
        viewModel.performMoreOperator(this, operator, binding.paperCorrectShowContainer)
    }

    @SuppressLint("SetTextI18n", "NotifyDataSetChanged")
    private fun refreshResult() {
        val right = viewModel.getRightList()
        val wrong = viewModel.getWrongList()
        binding.paperCorrectShowImage.setPaperCorrectData(right, wrong)
        // For example, 8 right and 2 wrong give a total of 10 in the summary; a total of 0 shows
        // the no-result text instead.
        val total = right.size + wrong.size
        binding.paperCorrectShowResult.text = if (total == 0) "暂无批改结果" else "共${total}题，对${right.size}题，错${wrong.size}题"
        binding.paperCorrectShowDetailStart.text = "${right.size}"
        binding.paperCorrectShowDetailEnd.text = "${wrong.size}"
        // toList makes a copy, so the adapter keeps this snapshot until the next refresh even if
        // the view model's list changes.
        tagAdapter.items = wrong.toList()
        tagAdapter.notifyDataSetChanged()
        // Fills the answer panel with the first wrong sum without opening it; with no wrong sums
        // the panel keeps its earlier content.
        wrong.firstOrNull()?.let { showAnswer(it, false) }
    }

    private fun showAnswer(item: PaperCorrectInfo, open: Boolean = true) {
        binding.paperAnswerRecoResult.text = item.script
        // The recognised script is shown as it is, and formatScript's output for it as the right
        // answer.
        binding.paperAnswerRightResult.text = viewModel.formatScript(item.script)
        // The crop of the sum's region is made in a task and placed in the panel when it is ready.
        TaskRunner.execute({ viewModel.cropCorrectBitmap(item) }) { bitmap ->
            binding.paperAnswerImageView.setImageBitmap(bitmap)
        }
        // refreshResult passes false, so a redraw never opens the panel by itself.
        if (open) binding.paperAnswerContainer.visibility = View.VISIBLE
    }

    private fun showMoreOperatorDialog() {
        val dialog = ScannerDocMoreOpDialog()
        // Rename and delete are offered here without the VIP gate that share, save and retry use.
        dialog.setOperatorData(listOf(DocumentMoreOperator.RENAME, DocumentMoreOperator.DELETE))
        dialog.setCallback(object : ScannerDocMoreOpDialog.OperatorCallback {
            override fun onOperatorSelected(operator: DocumentMoreOperator) {
                when (operator) {
                    DocumentMoreOperator.RENAME -> showRenameDialog()
                    DocumentMoreOperator.DELETE -> showDeleteConfirm()
                    else -> {}
                }
            }
        })
        dialog.show(supportFragmentManager, "more_op")
    }

    private fun showRenameDialog() {
        val document = viewModel.getDocument() ?: return
        val dialog = ScannerDocRenameDialog()
        dialog.setCurrentName(document.name)
        // The chosen name is handled by RenameResultHandler, which gets this document and this
        // activity.
        dialog.setRenameCallback(RenameResultHandler(document, this))
        dialog.show(supportFragmentManager, "rename_op")
    }

    private fun showDeleteConfirm() {
        val dialog = ScannerUsualImageDialog()
        dialog.setContentString("是否确定删除当前文档？")
        dialog.setCancelString("取消")
        dialog.setConfirmString("确认删除")
        dialog.contentGravity = Gravity.CENTER
        dialog.setOnDialogCallback(object : ScannerUsualImageDialog.DialogCallback2 {
            override fun onConfirm() {
                // Without a loaded document, confirming does nothing and the screen stays open.
                val document = viewModel.getDocument() ?: return
                DocumentManager.deleteDocument(document)
                ScannerTabPageActivity.start(this@ScanCorrectDetailActivity, ScannerHomeTabTypes.TAB_TYPE_FILE)
                finish()
                ToastUtils.showToast("已删除~")
            }
        })
        dialog.show(supportFragmentManager, "delete_op")
    }

    private inner class TagAdapter : RecyclerView.Adapter<TagAdapter.Holder>() {
        var items: List<PaperCorrectInfo> = emptyList()

        inner class Holder(val binding: PaperCorrectTagBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
            Holder(PaperCorrectTagBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount(): Int = items.size

        @SuppressLint("SetTextI18n")
        override fun onBindViewHolder(holder: Holder, position: Int) {
            val item = items[position]
            // Tags are numbered from 1 by position; the third wrong sum, for example, shows the
            // prefix followed by 3.
            holder.binding.tagTextView.text = "错题${position + 1}"
            // The listener is set again on every bind, so a recycled holder always opens the item
            // now at its position.
            holder.binding.root.setOnClickListener { showAnswer(item) }
        }
    }
}
