/*
 * Shows one document whose front and back images appear as a single merged picture, loaded
 * whenever the view model's mergeFilePath emits. initViews wires the buttons and registers the
 * observers, then asks PairCardDetailViewModel to load the document by id, which fills the view
 * model's currentDocument. Share, PDF export and save to album go through runOperator, which sends
 * users without an active VIP to the membership screen. Delete asks for confirmation, then opens
 * the home file tab and closes this screen.
 */
package com.zalnevan.scanner.module.detail.paircard

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import app.account2.UserSession
import app.codes.DocumentManager
import app.image.load
import com.dordenia.common.app.KiiBaseActivity
import com.dordenia.common.utils.AppUtils
import com.dordenia.common.utils.ToastUtils
import com.zalnevan.scanner.home.ScannerTabPageActivity
import com.zalnevan.scanner.home.tablet.ScannerHomeTabTypes
import com.zalnevan.scanner.module.detail.paircard.vmodel.PairCardDetailViewModel
import com.zalnevan.scanner.module.detail.smartscan.objects.DocumentMoreOperator
import com.zalnevan.scanner.module.detail.smartscan.widget.ScannerDocMoreOpDialog
import com.zalnevan.scanner.module.uservip.ScannerMireRenActivity
import com.zalnevan.scanner.usual.widget.ScannerUsualImageDialog
import listener.DebouncedClickListener
import scanner.binding.PaircardDetailBinding

/**
 * Card result: the front and back merged into one picture; share, export as PDF, save, delete.
 */
class PairCardDetailActivity : KiiBaseActivity<PaircardDetailBinding>() {

    companion object {
        private const val ARGS_DOCUMENT_ID = "document_id"

        fun start(context: Context?, documentId: String?) {
            if (context == null || documentId.isNullOrEmpty()) return
            val args = Bundle()
            args.putString(ARGS_DOCUMENT_ID, documentId)
            AppUtils.startActivity(context, PairCardDetailActivity::class.java, args)
        }
    }

    /**
     * Holds the loaded document and carries out the share, export and save operators; viewModels()
     * keeps it across configuration changes.
     */
    private val viewModel: PairCardDetailViewModel by viewModels()
    private var documentId: String? = null

    override fun createBinding(inflater: LayoutInflater): PaircardDetailBinding {
        return PaircardDetailBinding.inflate(inflater)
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
        // The edit tool is hidden on this screen and gets no listener.
        binding.toolsEdit.visibility = View.GONE
        binding.toolsShare.setOnClickListener(click { runOperator(DocumentMoreOperator.SHARE_PICTURE) })
        binding.toolsExport.setOnClickListener(click { runOperator(DocumentMoreOperator.EXPORT_PDF) })
        // The title is refreshed on each emission from whatever document the view model holds at
        // that moment, together with the merged image.
        viewModel.mergeFilePath.observe(this) { path ->
            binding.titleView.text = viewModel.currentDocument?.name
            binding.imageView.load(path)
        }
        // The pair's second value is a message; only non-empty messages are shown as toasts, so
        // results without text stay silent.
        viewModel.exportDocState.observe(this) {
            if (!it.second.isNullOrEmpty()) ToastUtils.showToast(it.second)
        }
        viewModel.startToInitializeDocDetail(documentId)
    }

    /**
     * Wraps a lambda in a DebouncedClickListener so each button is wired in one line.
     */
    private fun click(action: () -> Unit) = object : DebouncedClickListener() {
        override fun onDebouncedClick(v: View?) {
            action()
        }
    }

    private fun runOperator(operator: DocumentMoreOperator) {
        // The VIP check runs on every click rather than once, so a purchase made on the membership
        // screen counts as soon as the user comes back.
        if (!UserSession.hasActiveVip()) {
            ScannerMireRenActivity.launch(this, "pair_card_detail")
            return
        }
        viewModel.performOperator(this, operator)
    }

    private fun showMoreOperatorDialog() {
        val dialog = ScannerDocMoreOpDialog()
        // The more menu offers only save and delete; save still passes the VIP gate in
        // runOperator, while delete does not.
        dialog.setOperatorData(listOf(DocumentMoreOperator.SAVE_TO_ALBUM, DocumentMoreOperator.DELETE))
        dialog.setCallback(object : ScannerDocMoreOpDialog.OperatorCallback {
            override fun onOperatorSelected(operator: DocumentMoreOperator) {
                if (operator == DocumentMoreOperator.DELETE) showDeleteConfirm() else runOperator(operator)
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
                // If no document was loaded, confirming does nothing and the screen stays open.
                val doc = viewModel.currentDocument ?: return
                DocumentManager.deleteDocument(doc)
                // The home file tab is opened before this screen finishes, so the user lands on
                // the file list after the deletion.
                ScannerTabPageActivity.start(this@PairCardDetailActivity, ScannerHomeTabTypes.TAB_TYPE_FILE)
                finish()
                ToastUtils.showToast("已删除~")
            }
        })
        dialog.show(supportFragmentManager, "delete_op")
    }
}
