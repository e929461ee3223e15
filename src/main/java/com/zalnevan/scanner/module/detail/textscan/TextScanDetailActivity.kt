/*
 * Shows a text-scan document: page images in a ViewPager2, and the recognised text of the selected
 * page below them. TextScanDetailViewModel loads the pages into scanFiles, and currentPosition
 * then selects the page used for the label, the shown text, copy, translate, retry and save to
 * album. After a load, if any page has no ocrResult and the user has VIP or a trial is available,
 * a bulk recognition run starts. The scanning flag stops a second run from starting, and a
 * successful run asks for a reload. A single-page retry reports through imageToTextLiveData, which
 * stores the text on the entity and saves it.
 */
package com.zalnevan.scanner.module.detail.textscan

import android.annotation.SuppressLint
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
import com.dordenia.common.utils.AppDeviceUtils
import com.dordenia.common.utils.AppUtils
import com.dordenia.common.utils.ToastUtils
import com.zalnevan.scanner.home.ScannerTabPageActivity
import com.zalnevan.scanner.home.tablet.ScannerHomeTabTypes
import com.zalnevan.scanner.module.database.objects.ScannerScanFileEntity
import com.zalnevan.scanner.module.detail.common.ScannerTxtTransActivity
import com.zalnevan.scanner.module.detail.smartscan.objects.DocumentMoreOperator
import com.zalnevan.scanner.module.detail.smartscan.widget.ScannerDocMoreOpDialog
import com.zalnevan.scanner.module.detail.textscan.vmodel.TextScanDetailViewModel
import com.zalnevan.scanner.module.uservip.ScannerMireRenActivity
import com.zalnevan.scanner.usual.widget.ScannerUsualImageDialog
import ext.TaskRunner
import listener.DebouncedClickListener
import scanner.binding.TextScanDetailActivityBinding

/**
 * Text scan result: the pages in a pager, the recognised text of the current page, copy, export
 * to Word, translate; recognition runs for every page still without text.
 */
class TextScanDetailActivity : KiiBaseActivity<TextScanDetailActivityBinding>() {

    companion object {
        private const val ARGS_DOCUMENT_ID = "document_id"

        fun start(context: Context?, documentId: String?) {
            if (context == null || documentId.isNullOrEmpty()) return
            val args = Bundle()
            args.putString(ARGS_DOCUMENT_ID, documentId)
            AppUtils.startActivity(context, TextScanDetailActivity::class.java, args)
        }
    }

    private val viewModel: TextScanDetailViewModel by viewModels()
    private var documentId: String? = null
    /**
     * This list is replaced as a whole on each load. PageAdapter reads it directly, which is why
     * notifyDataSetChanged follows each replacement.
     */
    private var scanFiles: List<ScannerScanFileEntity> = emptyList()
    /**
     * This index can point past the end after a reload with fewer pages, so every read goes
     * through getOrNull.
     */
    private var currentPosition = 0
    /**
     * Stays true from the start of a bulk run until its result arrives or it is cancelled, and
     * keeps the load observer from starting the run again.
     */
    private var scanning = false
    private val pageAdapter = PageAdapter()

    override fun createBinding(inflater: LayoutInflater): TextScanDetailActivityBinding {
        return TextScanDetailActivityBinding.inflate(inflater)
    }

    override fun getStatusBarView(): View {
        return binding.textScanDetailStatusBar
    }

    override fun isStatusBarLight(): Boolean {
        return true
    }

    override fun onParseIntent(bundle: Bundle?) {
        documentId = bundle?.getString(ARGS_DOCUMENT_ID)
    }

    override fun initViews() {
        binding.textScanDetailTitleBack.setOnClickListener(click { finish() })
        binding.textScanDetailMoreView.setOnClickListener(click { showMoreOperatorDialog() })
        binding.textScanDetailAddView.visibility = View.GONE
        binding.textScanDetailCompareView.setOnClickListener(click {
            // Toggles the text panel. The button is marked selected while the panel is hidden,
            // leaving only the image.
            val showText = binding.textScanDetailTextContainer.visibility != View.VISIBLE
            binding.textScanDetailTextContainer.visibility = if (showText) View.VISIBLE else View.GONE
            binding.textScanDetailCompareView.isSelected = !showText
        })
        binding.textScanDetailToolsCopy.setOnClickListener(click {
            runWithVip {
                AppDeviceUtils.copyToClipboard(this, currentText())
                ToastUtils.showToast("已复制~")
            }
        })
        binding.textScanDetailToolsExport.setOnClickListener(click {
            runWithVip {
                val text = allText()
                // Exports the text of all pages, together with the current page's docx file. A
                // false result, for example when no page has text, shows a toast.
                if (!viewModel.exportWord(this, text, scanFiles.getOrNull(currentPosition)?.getDocxFile())) {
                    ToastUtils.showToast("没有可导出的文字~")
                }
            }
        })
        binding.textScanDetailToolsTranslate.setOnClickListener(click {
            runWithVip { ScannerTxtTransActivity.start(this, currentText()) }
        })
        binding.textScanDetailRetryView.setOnClickListener(click {
            runWithVip {
                scanFiles.getOrNull(currentPosition)?.let {
                    // The loading state lasts until imageToTextLiveData arrives, where refreshText
                    // replaces it.
                    showState(loading = true)
                    viewModel.scanImageToText(this, it, currentPosition)
                }
            }
        })
        binding.textScanDetailScanningCancel.setOnClickListener(click {
            // Cancelling clears the flag, so a later load starts a new run if pages still have no
            // text.
            viewModel.stopScanAllText()
            scanning = false
            binding.textScanDetailScanningView.visibility = View.GONE
            refreshText()
        })
        binding.textScanDetailViewPager.adapter = pageAdapter
        binding.textScanDetailViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // The position is updated before refreshText, so the label and text follow the new
                // page.
                currentPosition = position
                refreshText()
            }
        })
        binding.textScanDetailScanningView.visibility = View.GONE

        viewModel.scanFileLiveData.observe(this) { data ->
            scanFiles = data.first.orEmpty()
            pageAdapter.notifyDataSetChanged()
            binding.textScanDetailTitleView.text = viewModel.document?.name
            refreshText()
            // Bulk recognition is also allowed on a trial, while the buttons guarded by runWithVip
            // need an active VIP session.
            if (!scanning && scanFiles.any { it.ocrResult.isNullOrEmpty() } &&
                (UserSession.hasActiveVip() || TrialGate.isTrialAvailable())) {
                scanning = viewModel.startScanAllText(this)
                binding.textScanDetailScanningView.visibility = if (scanning) View.VISIBLE else View.GONE
            }
        }
        viewModel.scanAllTextStateLiveData.observe(this) { success ->
            scanning = false
            binding.textScanDetailScanningView.visibility = View.GONE
            // A failed scan waits for the retry button; reloading would start it again at once.
            if (!success) ToastUtils.showToast("识别失败，请重试~") else viewModel.notifyDocumentChanged(documentId)
        }
        viewModel.imageToTextLiveData.observe(this) { result ->
            val entity = scanFiles.getOrNull(result.first)
            if (entity != null && !result.second.isNullOrEmpty()) {
                entity.ocrResult = result.second
                TaskRunner.execute { DocumentManager.updateScanFile(entity) }
            } else {
                ToastUtils.showToast("识别失败，请重试~")
            }
            // Also clears the loading state shown by retry, in both the success and the failure
            // case.
            refreshText()
        }
        viewModel.exportDocStateLiveData.observe(this) {
            if (!it.second.isNullOrEmpty()) ToastUtils.showToast(it.second)
        }
        viewModel.loadDocumentDetail(documentId)
    }

    /**
     * Wraps a lambda in a DebouncedClickListener so the click handlers above stay short.
     */
    private fun click(action: () -> Unit) = object : DebouncedClickListener() {
        override fun onDebouncedClick(v: View?) {
            action()
        }
    }

    /**
     * Without an active VIP session, ScannerMireRenActivity is opened and the action is skipped.
     */
    private fun runWithVip(action: () -> Unit) {
        if (!UserSession.hasActiveVip()) {
            ScannerMireRenActivity.launch(this, "text_scan_detail")
            return
        }
        action()
    }

    private fun currentText(): String? = scanFiles.getOrNull(currentPosition)?.ocrResult

    /**
     * Null and empty texts are left out. For example, pages with "a", null, "" and "b" give
     * "a\n\nb".
     */
    private fun allText(): String = scanFiles.mapNotNull { it.ocrResult?.takeIf { text -> text.isNotEmpty() } }.joinToString("\n\n")

    @SuppressLint("SetTextI18n")
    private fun refreshText() {
        // For example, position 0 of 3 pages shows "1/3"; an empty list shows an empty label.
        binding.textScanDetailPageView.text = if (scanFiles.isEmpty()) "" else "${currentPosition + 1}/${scanFiles.size}"
        val text = currentText()
        binding.textScanDetailShowView.text = text
        showState(loading = false, empty = text.isNullOrEmpty())
    }

    /**
     * Shows exactly one of the loading, content and empty views: loading wins, and otherwise empty
     * decides between the other two.
     */
    private fun showState(loading: Boolean, empty: Boolean = false) {
        binding.textScanDetailLoadingView.visibility = if (loading) View.VISIBLE else View.GONE
        binding.textScanDetailContentView.visibility = if (!loading && !empty) View.VISIBLE else View.GONE
        binding.textScanDetailEmptyView.visibility = if (!loading && empty) View.VISIBLE else View.GONE
    }

    private fun showMoreOperatorDialog() {
        val dialog = ScannerDocMoreOpDialog()
        dialog.setOperatorData(listOf(DocumentMoreOperator.SAVE_TO_ALBUM, DocumentMoreOperator.DELETE))
        dialog.setCallback(object : ScannerDocMoreOpDialog.OperatorCallback {
            override fun onOperatorSelected(operator: DocumentMoreOperator) {
                when (operator) {
                    DocumentMoreOperator.SAVE_TO_ALBUM -> runWithVip {
                        // Only the index of the current page is passed.
                        viewModel.handleMoreOperator(this@TextScanDetailActivity, mutableListOf(currentPosition), operator)
                    }
                    DocumentMoreOperator.DELETE -> showDeleteConfirm()
                    else -> {}
                }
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
                // Before the document has loaded, this does nothing. Afterwards the document is
                // deleted, the home file tab is opened and this screen finishes.
                val doc = viewModel.document ?: return
                DocumentManager.deleteDocument(doc)
                ScannerTabPageActivity.start(this@TextScanDetailActivity, ScannerHomeTabTypes.TAB_TYPE_FILE)
                finish()
                ToastUtils.showToast("已删除~")
            }
        })
        dialog.show(supportFragmentManager, "delete_op")
    }

    override fun onPreDestroy() {
        // Stops any bulk run before the activity is torn down.
        viewModel.stopScanAllText()
        super.onPreDestroy()
    }

    private inner class PageAdapter : RecyclerView.Adapter<PageAdapter.Holder>() {
        inner class Holder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            val imageView = ImageView(parent.context)
            imageView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            imageView.scaleType = ImageView.ScaleType.FIT_CENTER
            return Holder(imageView)
        }

        override fun getItemCount(): Int = scanFiles.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            // Each page shows the image from the entity's getPreferredPath.
            holder.imageView.load(scanFiles[position].getPreferredPath())
        }
    }
}
