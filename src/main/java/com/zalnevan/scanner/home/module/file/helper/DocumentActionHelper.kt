/*
 * Gathers the document actions shared by the home tab, the file tab and the select screen. It
 * opens a document in the screen that matches its type code, resolves its page images, and
 * renames, shares, deletes and saves documents to the album. Rename and delete run behind dialogs
 * and only change DocumentManager from the dialog callback, then call the optional completion
 * lambda so the caller can reload its list. Share and save both go through getPagePaths, which
 * turns documents into an ordered list of image paths.
 */
package com.zalnevan.scanner.home.module.file.helper

import android.content.Context
import androidx.fragment.app.FragmentManager
import app.codes.DocumentManager
import com.dordenia.common.utils.ToastUtils
import com.zalnevan.scanner.home.helper.ImageSaver
import com.zalnevan.scanner.home.helper.ShareHelper
import com.zalnevan.scanner.module.database.objects.ScannerDocumentEntity
import com.zalnevan.scanner.module.detail.imgrepair.ImageRepairDetailActivity
import com.zalnevan.scanner.module.detail.paircard.PairCardDetailActivity
import com.zalnevan.scanner.module.detail.paperclean.PaperCleanDetailActivity
import com.zalnevan.scanner.module.detail.papercort.ScanCorrectDetailActivity
import com.zalnevan.scanner.module.detail.pomeasure.ScanPoMeasureDetailActivity
import com.zalnevan.scanner.module.detail.recognize.RecognizedDetailActivity
import com.zalnevan.scanner.module.detail.scanarea.ScanAreaDetailActivity
import com.zalnevan.scanner.module.detail.scancount.ScanCountEditActivity
import com.zalnevan.scanner.module.detail.scantable.ScanTableDetailActivity
import com.zalnevan.scanner.module.detail.smartscan.ScannerDocDetailActivity
import com.zalnevan.scanner.module.detail.textscan.TextScanDetailActivity
import com.zalnevan.scanner.module.detail.translate.TextTransDetailActivity
import com.zalnevan.scanner.module.detail.smartscan.widget.ScannerDocRenameDialog
import com.zalnevan.scanner.usual.widget.ScannerUsualImageDialog
import ext.TaskRunner

/**
 * Rename, share, delete and save-to-album for documents in the home lists.
 */
object DocumentActionHelper {

    /**
     * Opens the document in the result screen of the function that made it, or in the document
     * detail screen.
     */
    fun openDocument(context: Context?, document: ScannerDocumentEntity) {
        // Type codes are matched as they stand; any code not listed falls to the document detail
        // screen.
        when (document.type) {
            2 -> ScanCountEditActivity.start(context, document.id)
            3 -> TextScanDetailActivity.start(context, document.id)
            4 -> TextTransDetailActivity.start(context, document.id)
            7 -> ScanAreaDetailActivity.start(context, document.id)
            8 -> PaperCleanDetailActivity.start(context, document.id)
            9 -> ImageRepairDetailActivity.start(context, document.id)
            10 -> ScanCorrectDetailActivity.start(context, document.id)
            11 -> ScanTableDetailActivity.start(context, document.id)
            // Two codes share one screen here, as do the four codes on the next line.
            15, 16 -> ScanPoMeasureDetailActivity.launch(context, document.id)
            22 -> RecognizedDetailActivity.launch(context, document.id)
            502, 505, 507, 508 -> PairCardDetailActivity.start(context, document.id)
            else -> ScannerDocDetailActivity.start(context, document.id)
        }
    }

    /**
     * Each page's shown image, in page order.
     */
    fun getPagePaths(document: ScannerDocumentEntity): List<String> {
        // A null file list from DocumentManager gives an empty list rather than null.
        val scanFiles = DocumentManager.getScanFilesByDocument(document.id) ?: return emptyList()
        // Pages with no preferred path, or an empty one, are dropped, so the result can be shorter
        // than the page count.
        return scanFiles.mapNotNull { it.getPreferredPath() }.filter { it.isNotEmpty() }
    }

    fun renameDocument(
        fragmentManager: FragmentManager,
        document: ScannerDocumentEntity,
        onRenamed: (() -> Unit)? = null
    ) {
        // The dialog opens with the current name filled in.
        val dialog = ScannerDocRenameDialog()
        dialog.setCurrentName(document.name)
        dialog.setRenameCallback(object : ScannerDocRenameDialog.RenameResultListener {
            override fun onRenameResult(newName: String?) {
                // An empty name leaves the document unchanged.
                if (newName.isNullOrEmpty()) return
                // The entity is changed in place before it is saved, so callers holding this same
                // object see the new name even before they reload.
                document.name = newName
                DocumentManager.updateDocument(document)
                ToastUtils.showToast("重命名成功~")
                onRenamed?.invoke()
            }
        })
        dialog.show(fragmentManager, "rename_op")
    }

    fun shareDocument(context: Context?, document: ScannerDocumentEntity) {
        // Delegates to shareDocuments so that single sharing goes through the same empty-pages
        // check.
        shareDocuments(context, listOf(document))
    }

    fun shareDocuments(context: Context?, documents: List<ScannerDocumentEntity>) {
        // Pages are joined in document order, then page order; for example, two documents with 2
        // and 3 pages give 5 paths.
        val paths = documents.flatMap { getPagePaths(it) }
        // The toast shows only when no document has any usable page; documents without pages are
        // otherwise skipped silently.
        if (paths.isEmpty()) {
            ToastUtils.showToast("文档没有可分享的图片")
            return
        }
        ShareHelper.shareFiles(context, paths)
    }

    /**
     * Asks first; the documents are deleted only on confirm.
     */
    fun deleteDocuments(
        fragmentManager: FragmentManager,
        documents: List<ScannerDocumentEntity>,
        onDeleted: (() -> Unit)? = null
    ) {
        // With nothing to delete, no dialog is shown and onDeleted is never called.
        if (documents.isEmpty()) return
        val dialog = ScannerUsualImageDialog()
        dialog.setTitleString("删除文档")
        // The message names the document when there is one and gives the count otherwise, for
        // example 4 for four selected.
        dialog.contentString = if (documents.size == 1) {
            "确定删除文档\"${documents[0].name.orEmpty()}\"吗？"
        } else {
            "确定删除选中的${documents.size}个文档吗？"
        }
        dialog.onDialogCallback = object : ScannerUsualImageDialog.DialogCallback2 {
            override fun onConfirm() {
                // One document goes through deleteDocument, several through the batch call.
                if (documents.size == 1) {
                    DocumentManager.deleteDocument(documents[0])
                } else {
                    DocumentManager.deleteDocuments(documents)
                }
                ToastUtils.showToast("删除成功~")
                // Called only from onConfirm, so declining the dialog leaves the caller's list as
                // it is.
                onDeleted?.invoke()
            }
        }
        dialog.show(fragmentManager, "delete_op")
    }

    /**
     * Copies every page of the documents into the album off the main thread.
     */
    fun saveDocumentsToAlbum(documents: List<ScannerDocumentEntity>, onSaved: ((Int) -> Unit)? = null) {
        TaskRunner.execute({
            // Counts the pages whose copy returned true; for example, 5 pages with one failed copy
            // give 4.
            documents.flatMap { getPagePaths(it) }.count { ImageSaver.copyFileToGallery(it) }
        }, { count ->
            val saved = count ?: 0
            // Any count above zero shows the success toast, even if some pages failed.
            ToastUtils.showToast(if (saved > 0) "已保存${saved}张图片到相册" else "保存失败")
            onSaved?.invoke(saved)
        })
    }
}
