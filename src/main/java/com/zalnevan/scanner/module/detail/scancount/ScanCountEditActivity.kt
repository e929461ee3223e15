/*
 * Runs and edits an object count for the first scan file of a document. Loading restores any
 * earlier ScannerScanCountResult from the file's resultInfo and the extra info from the document,
 * and starts a count at once when nothing was stored and the user has VIP or a trial left.
 * startCount sends the filtered picture as base64, with the category's service code, to
 * countScans, stores the answer on the scan file and draws its points in ScannerCounterImageView;
 * point changes there refresh the number shown. The counting flag both blocks a second request
 * and, once cleared by cancel, makes a late answer be dropped. Confirm renders the image container
 * to a bitmap, saves it beside the source, writes the result and the extra info, and hands over to
 * the detail page.
 */
package com.zalnevan.scanner.module.detail.scancount

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import app.account2.UserSession
import app.codes.DocumentManager
import app.network.callback.ResultCallback
import app.network.callback.ScannerRemoteApi
import app.scanner.TrialGate
import app.scanner.category.CountCategoryRegistry
import com.dordenia.common.app.KiiBaseActivity
import com.dordenia.common.utils.AppUtils
import com.dordenia.common.utils.ToastUtils
import com.zalnevan.scanner.home.helper.ImageBitmapHelper
import com.zalnevan.scanner.home.helper.ImageSaver
import com.zalnevan.scanner.home.widget.ScannerCounterImageView
import com.zalnevan.scanner.module.database.objects.ScannerDocumentEntity
import com.zalnevan.scanner.module.database.objects.ScannerDocumentExtra
import com.zalnevan.scanner.module.database.objects.ScannerScanFileEntity
import com.zalnevan.scanner.module.imgedit.widget.ScanCountAdditionDialog
import com.zalnevan.scanner.module.remote.objects.ScannerScanCountResult
import com.zalnevan.scanner.module.uservip.ScannerMireRenActivity
import ext.TaskRunner
import json.GsonHelper
import listener.DebouncedClickListener
import scanner.binding.ScanCountEditBinding
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Count edit: counts the objects of the page through /api/ai-count, lets the user add or remove a
 * point by tapping, and on confirm stores the count and the marked picture.
 */
class ScanCountEditActivity : KiiBaseActivity<ScanCountEditBinding>() {

    companion object {
        private const val ARGS_DOCUMENT_ID = "document_id"

        fun start(context: Context?, documentId: String?) {
            if (context == null || documentId.isNullOrEmpty()) return
            val args = Bundle()
            args.putString(ARGS_DOCUMENT_ID, documentId)
            AppUtils.startActivity(context, ScanCountEditActivity::class.java, args)
        }
    }

    private var documentId: String? = null
    private var document: ScannerDocumentEntity? = null
    private var scanFile: ScannerScanFileEntity? = null
    /**
     * The result on screen: showResult replaces it, and confirm writes it to resultInfo when it is
     * not null.
     */
    private var countResult: ScannerScanCountResult? = null
    /**
     * Parsed from the document's extraInfo or created on the first use of the addition dialog;
     * confirm saves it when it is not null.
     */
    private var extraInfo: ScannerDocumentExtra? = null
    /**
     * True from the start of a request until its answer or a cancel; answers that find it false do
     * nothing.
     */
    private var counting = false

    override fun createBinding(inflater: LayoutInflater): ScanCountEditBinding {
        return ScanCountEditBinding.inflate(inflater)
    }

    override fun getStatusBarView(): View {
        return binding.scanCountEditStatusBar
    }

    override fun isStatusBarLight(): Boolean {
        return true
    }

    override fun onParseIntent(bundle: Bundle?) {
        documentId = bundle?.getString(ARGS_DOCUMENT_ID)
    }

    override fun initViews() {
        binding.scanCountEditTitleBack.setOnClickListener(click { finish() })
        // Retry checks only for VIP, while the automatic count after loading also accepts an
        // available trial.
        binding.scanCountEditRetryView.setOnClickListener(click {
            if (!UserSession.hasActiveVip()) {
                ScannerMireRenActivity.launch(this, "scan_count_edit")
            } else {
                startCount()
            }
        })
        // Cancel does not stop the request; it only clears the flag so that the answer is ignored.
        binding.scanCountEditScanningCancel.setOnClickListener(click {
            counting = false
            binding.scanCountEditScanningView.visibility = View.GONE
        })
        binding.scanCountEditAddition.setOnClickListener(click {
            // Creates and keeps an empty extra object on first use, so the dialog and confirm work
            // with the same instance.
            val extra = extraInfo ?: ScannerDocumentExtra().also { extraInfo = it }
            ScanCountAdditionDialog().apply { setExtraInfo(countResult?.count, extra) }
                .show(supportFragmentManager, "count_addition")
        })
        binding.scanCountEditConfirmButton.setOnClickListener(click { saveAndOpenDetail() })
        // refreshNumber reads countResult.count, the same result object that showResult handed to
        // the view.
        binding.scanCountEditShowImage.setCounterPointChangedListener(object : ScannerCounterImageView.CounterPointChangedListener {
            override fun onCounterPointChanged() {
                refreshNumber()
            }
        })
        binding.scanCountEditScanningView.visibility = View.GONE
        TaskRunner.execute({
            document = DocumentManager.findDocument(documentId)
            scanFile = DocumentManager.getScanFilesByDocument(documentId)?.firstOrNull()
            // Bad extraInfo or resultInfo JSON is caught by runCatching and treated as absent.
            extraInfo = document?.extraInfo?.let { runCatching { GsonHelper.gson.fromJson(it, ScannerDocumentExtra::class.java) }.getOrNull() }
            // The block's value is the stored count result, or null when none was saved or it does
            // not parse.
            scanFile?.resultInfo?.let { runCatching { GsonHelper.gson.fromJson(it, ScannerScanCountResult::class.java) }.getOrNull() }
        }) { saved ->
            binding.scanCountEditTitleView.text = document?.name
            binding.scanCountEditShowUnit.text = CountCategoryRegistry.findUnit(scanFile?.countCatId)
            binding.scanCountEditShowProvider.text = CountCategoryRegistry.findName(scanFile?.countCatId)
            // Shows the scan file's createTime when positive, otherwise the current time, in the
            // yyyy-MM-dd HH:mm pattern.
            binding.scanCountEditShowTime.text = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)
                .format(Date(scanFile?.createTime?.takeIf { it > 0 } ?: System.currentTimeMillis()))
            binding.scanCountEditShowImage.setImageBitmapPath(scanFile?.filterPath)
            showResult(saved)
            // Counts automatically only when nothing was stored, so reopening a counted document
            // keeps its saved result.
            if (saved == null && (UserSession.hasActiveVip() || TrialGate.isTrialAvailable())) {
                startCount()
            }
        }
    }

    private fun click(action: () -> Unit) = object : DebouncedClickListener() {
        override fun onDebouncedClick(v: View?) {
            action()
        }
    }

    /**
     * Every result change goes through here, so the image view and the number stay in step.
     */
    private fun showResult(result: ScannerScanCountResult?) {
        countResult = result
        binding.scanCountEditShowImage.setCountPointResult(result)
        refreshNumber()
    }

    @SuppressLint("SetTextI18n")
    private fun refreshNumber() {
        // A missing result shows 0.
        binding.scanCountEditShowNumber.text = "${countResult?.count ?: 0}"
    }

    private fun startCount() {
        val entity = scanFile ?: return
        val path = entity.filterPath ?: entity.getPreferredPath()
        // A running count or a missing picture path returns early; filterPath is preferred, as it
        // is for recognition.
        if (counting || path.isNullOrEmpty()) return
        counting = true
        binding.scanCountEditScanningView.visibility = View.VISIBLE
        TaskRunner.execute({
            // The picture is decoded from a file Uri and encoded to base64 inside TaskRunner
            // before the request.
            ImageBitmapHelper.encodeToBase64(ImageBitmapHelper.loadBitmapFromUri(this, Uri.fromFile(File(path)), false))
        }) { base64 ->
            ScannerRemoteApi.countScans(base64, countType(entity.countCatId), object : ResultCallback<ScannerScanCountResult> {
                override fun onSuccess(data: ScannerScanCountResult) {
                    // Dropped when the user cancelled in the meantime, since counting was cleared.
                    if (!counting) return
                    counting = false
                    binding.scanCountEditScanningView.visibility = View.GONE
                    // Stored as JSON in resultInfo, the field that the load block parses on the
                    // next visit.
                    entity.resultInfo = GsonHelper.gson.toJson(data)
                    TaskRunner.execute { DocumentManager.updateScanFile(entity) }
                    showResult(data)
                }

                override fun onFailure(code: Int, message: String?) {
                    if (!counting) return
                    counting = false
                    binding.scanCountEditScanningView.visibility = View.GONE
                    ToastUtils.showToast("计数失败，请重试~")
                }
            })
        }
    }

    /** The category's service code, e.g. "gangguan"; the id as text when the category is unknown. */
    private fun countType(catId: Int): String {
        // Steel and wood categories are searched before shape and small-item ones, so an id found
        // in two lists takes the code from the earlier list.
        val all = CountCategoryRegistry.steelAndWoodCategories + CountCategoryRegistry.shapeCategories + CountCategoryRegistry.smallItemCategories
        return all.firstOrNull { it.id == catId }?.code ?: catId.toString()
    }

    private fun saveAndOpenDetail() {
        val entity = scanFile ?: return
        val doc = document
        val target = binding.scanCountEditShowContainer
        // Draws the container as it is on screen, image and marks together; a zero width or
        // height, as before layout, skips the marked copy.
        val bitmap = if (target.width > 0 && target.height > 0) {
            Bitmap.createBitmap(target.width, target.height, Bitmap.Config.ARGB_8888).also { target.draw(Canvas(it)) }
        } else null
        TaskRunner.execute({
            // Writes the current countResult over what startCount stored; a null result leaves
            // resultInfo as it was.
            countResult?.let { entity.resultInfo = GsonHelper.gson.toJson(it) }
            val source = entity.filterPath ?: entity.getPreferredPath()
            if (bitmap != null && source != null) {
                // The marked copy goes beside the source, with _count.jpg after the base name; for
                // example, /a/page.png gives /a/page_count.jpg.
                val marked = File(File(source).parentFile, File(source).nameWithoutExtension + "_count.jpg")
                // processPath changes only when compression succeeds, so a failed write keeps the
                // previous picture.
                if (ImageSaver.compressBitmapToFile(bitmap, marked)) {
                    entity.processPath = marked.absolutePath
                    entity.markProcChanged()
                }
            }
            // The scan file is saved even when no marked copy was made.
            DocumentManager.updateScanFile(entity)
            if (doc != null && extraInfo != null) {
                doc.extraInfo = GsonHelper.gson.toJson(extraInfo)
                DocumentManager.updateDocument(doc)
            }
            true
        }) {
            // Runs after the saves in the block, then closes the editor.
            ScanCountDetailActivity.start(this, documentId)
            finish()
        }
    }
}
