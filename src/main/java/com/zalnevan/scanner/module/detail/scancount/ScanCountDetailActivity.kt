/*
 * Shows the stored result of a count. The document named by the id in the start bundle is loaded
 * with its first scan file, and the marked picture (processPath, else filterPath) fills the image
 * view. The back button closes the page, the edit tool reopens the count editor and closes this
 * page, and the more button offers save, rename and delete. Share and save both send users without
 * an active VIP to ScannerMireRenActivity with the same source tag. document and scanFile stay
 * null until the load block finishes, and save, rename and delete return early while they are
 * null.
 */
package com.zalnevan.scanner.module.detail.scancount

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import app.account2.UserSession
import app.codes.DocumentManager
import app.image.load
import com.dordenia.common.app.KiiBaseActivity
import com.dordenia.common.utils.AppUtils
import com.dordenia.common.utils.ToastUtils
import com.zalnevan.scanner.home.ScannerTabPageActivity
import com.zalnevan.scanner.home.helper.ImageSaver
import com.zalnevan.scanner.home.helper.ShareHelper
import com.zalnevan.scanner.home.tablet.ScannerHomeTabTypes
import com.zalnevan.scanner.module.database.objects.ScannerDocumentEntity
import com.zalnevan.scanner.module.database.objects.ScannerScanFileEntity
import com.zalnevan.scanner.module.detail.smartscan.objects.DocumentMoreOperator
import com.zalnevan.scanner.module.detail.smartscan.widget.ScannerDocMoreOpDialog
import com.zalnevan.scanner.module.detail.smartscan.widget.ScannerDocRenameDialog
import com.zalnevan.scanner.module.uservip.ScannerMireRenActivity
import com.zalnevan.scanner.usual.widget.ScannerUsualImageDialog
import ext.TaskRunner
import listener.DebouncedClickListener
import scanner.binding.ScanCountDetailBinding
import java.io.File

/**
 * Count result: the marked picture, edit (back to the count editor), share, save, rename, delete.
 */
class ScanCountDetailActivity : KiiBaseActivity<ScanCountDetailBinding>() {

    /**
     * start does nothing for a null context or an empty id, so this page is only opened with a
     * document id.
     */
    companion object {
        private const val ARGS_DOCUMENT_ID = "document_id"

        fun start(context: Context?, documentId: String?) {
            if (context == null || documentId.isNullOrEmpty()) return
            val args = Bundle()
            args.putString(ARGS_DOCUMENT_ID, documentId)
            AppUtils.startActivity(context, ScanCountDetailActivity::class.java, args)
        }
    }

    /**
     * Read from the bundle in onParseIntent, then passed to the editor and to both DocumentManager
     * lookups.
     */
    private var documentId: String? = null
    private var document: ScannerDocumentEntity? = null
    private var scanFile: ScannerScanFileEntity? = null

    override fun createBinding(inflater: LayoutInflater): ScanCountDetailBinding {
        return ScanCountDetailBinding.inflate(inflater)
    }

    override fun getStatusBarView(): View {
        return binding.scanCountDetailStatusBar
    }

    override fun isStatusBarLight(): Boolean {
        return true
    }

    override fun onParseIntent(bundle: Bundle?) {
        documentId = bundle?.getString(ARGS_DOCUMENT_ID)
    }

    /**
     * Listeners are set before the load starts, so a tap can arrive while document and scanFile
     * are still null.
     */
    override fun initViews() {
        binding.scanCountDetailTitleBack.setOnClickListener(click { finish() })
        binding.scanCountDetailMoreView.setOnClickListener(click { showMoreOperatorDialog() })
        // finish closes this page; the editor opens a new detail page on confirm, so two detail
        // pages are not stacked.
        binding.scanCountDetailToolsEdit.setOnClickListener(click {
            ScanCountEditActivity.start(this, documentId)
            finish()
        })
        // Users without an active VIP go to ScannerMireRenActivity instead of sharing.
        binding.scanCountDetailToolsShare.setOnClickListener(click {
            if (!UserSession.hasActiveVip()) {
                ScannerMireRenActivity.launch(this, "scan_count_detail")
                return@click
            }
            // Shares getPreferredPath rather than the processPath shown in the image view.
            ShareHelper.shareFile(this, scanFile?.getPreferredPath())
        })
        TaskRunner.execute({
            document = DocumentManager.findDocument(documentId)
            scanFile = DocumentManager.getScanFilesByDocument(documentId)?.firstOrNull()
            scanFile
        }) { entity ->
            binding.scanCountDetailTitleView.text = document?.name
            // processPath holds the picture the editor saves with the count marks; filterPath is
            // used when no marked copy exists.
            binding.scanCountDetailShowImage.load(entity?.processPath ?: entity?.filterPath)
        }
    }

    /**
     * Routes each action through DebouncedClickListener's onDebouncedClick.
     */
    private fun click(action: () -> Unit) = object : DebouncedClickListener() {
        override fun onDebouncedClick(v: View?) {
            action()
        }
    }

    private fun showMoreOperatorDialog() {
        val dialog = ScannerDocMoreOpDialog()
        // Only these three operators are offered; the else branch ignores any other operator.
        dialog.setOperatorData(listOf(DocumentMoreOperator.SAVE_TO_ALBUM, DocumentMoreOperator.RENAME, DocumentMoreOperator.DELETE))
        dialog.setCallback(object : ScannerDocMoreOpDialog.OperatorCallback {
            override fun onOperatorSelected(operator: DocumentMoreOperator) {
                when (operator) {
                    DocumentMoreOperator.SAVE_TO_ALBUM -> saveToAlbum()
                    DocumentMoreOperator.RENAME -> showRenameDialog()
                    DocumentMoreOperator.DELETE -> showDeleteConfirm()
                    else -> {}
                }
            }
        })
        dialog.show(supportFragmentManager, "more_op")
    }

    /**
     * Gated the same way as share. After the gate, a null path stops silently, and the toast
     * appears whatever copyFileToGallery returns.
     */
    private fun saveToAlbum() {
        if (!UserSession.hasActiveVip()) {
            ScannerMireRenActivity.launch(this, "scan_count_detail")
            return
        }
        val path = scanFile?.getPreferredPath() ?: return
        TaskRunner.execute({ ImageSaver.copyFileToGallery(path, File(path).name) }) {
            ToastUtils.showToast("已保存到相册~")
        }
    }

    private fun showRenameDialog() {
        // The rename dialog does not open before the document has loaded.
        val doc = document ?: return
        val dialog = ScannerDocRenameDialog()
        dialog.setCurrentName(doc.name)
        dialog.setRenameCallback(object : ScannerDocRenameDialog.RenameResultListener {
            override fun onRenameResult(newName: String?) {
                // A null or empty name leaves the document unchanged.
                if (newName.isNullOrEmpty()) return
                doc.name = newName
                // The name is saved through updateDocument, and the title view is updated with it.
                DocumentManager.updateDocument(doc)
                binding.scanCountDetailTitleView.text = newName
                ToastUtils.showToast("重命名成功~")
            }
        })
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
                // The document is read at confirm time, so confirming before the load finishes
                // does nothing.
                val doc = document ?: return
                DocumentManager.deleteDocument(doc)
                // After deleting, the file tab of the home page is opened and this page finishes,
                // so it is not left showing a deleted document.
                ScannerTabPageActivity.start(this@ScanCountDetailActivity, ScannerHomeTabTypes.TAB_TYPE_FILE)
                finish()
                ToastUtils.showToast("已删除~")
            }
        })
        dialog.show(supportFragmentManager, "delete_op")
    }
}
