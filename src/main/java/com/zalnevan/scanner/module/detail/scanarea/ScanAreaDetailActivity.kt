/*
 * Shows one scanned document as two switchable images, a processed image and a filtered original,
 * and offers copy, share, save-to-album, rename and delete actions on it. The document code
 * arrives through the launch intent and is handed to ScanAreaDetailViewModel, which the activity
 * then reads synchronously for the title, image paths and recognised text. Copy, share and save
 * first require UserSession.hasActiveVip, otherwise ScannerMireRenActivity is opened with the tag
 * "scan_area_detail". Long-running operations show a loading dialog that stays until the view
 * model's export state emits, which dismisses it and shows any message.
 */
package com.zalnevan.scanner.module.detail.scanarea

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import app.account2.UserSession
import scanner.binding.ScanAreaDetailBinding
import com.zalnevan.scanner.home.ScannerTabPageActivity
import com.zalnevan.scanner.home.tablet.ScannerHomeTabTypes
import com.zalnevan.scanner.module.database.objects.ScannerDocumentEntity
import com.zalnevan.scanner.module.detail.scanarea.vmodel.ScanAreaDetailViewModel
import com.zalnevan.scanner.module.detail.smartscan.objects.DocumentMoreOperator
import com.zalnevan.scanner.module.detail.smartscan.widget.ScannerDocMoreOpDialog
import com.zalnevan.scanner.module.detail.smartscan.widget.ScannerDocRenameDialog
import com.zalnevan.scanner.module.uservip.ScannerMireRenActivity
import com.zalnevan.scanner.usual.widget.ScannerUsualImageDialog
import com.zalnevan.scanner.usual.widget.ScannerUsualLoadingDialog
import com.dordenia.common.app.KiiBaseActivity
import com.dordenia.common.utils.AppDeviceUtils
import com.dordenia.common.utils.AppUtils
import com.dordenia.common.utils.ToastUtils
import app.codes.DocumentManager
import app.image.load
import listener.DebouncedClickListener

class ScanAreaDetailActivity : KiiBaseActivity<ScanAreaDetailBinding>() {

    companion object {
        private const val DOCUMENT_ID = "document_id"

        /**
         * Returns without starting anything when the context is null or the code is null or empty,
         * so start(ctx, "") is a no-op; the code travels under DOCUMENT_ID.
         */
        fun start(context: Context?, documentCode: String?) {
            val activity = context ?: return
            val code = documentCode ?: return
            if (code.isEmpty()) {
                return
            }
            val intent = Intent(Intent.ACTION_VIEW).apply {
                putExtra(DOCUMENT_ID, code)
                setClass(activity, ScanAreaDetailActivity::class.java)
            }
            AppUtils.startActivity(activity, intent)
        }
    }

    private val viewModel by viewModels<ScanAreaDetailViewModel>()

    /**
     * Read only by the two tab listeners and updateTabSelection; starts true, so the processed
     * image is visible on first display.
     */
    private var showAreaCount = true // true: 矫正图; false: 原始图

    ///////////////////////////////////////////////////////////////////////////
    // OverrideMethod
    ///////////////////////////////////////////////////////////////////////////
    override fun createBinding(inflater: LayoutInflater) = ScanAreaDetailBinding.inflate(inflater)

    override fun isStatusBarLight() = true

    /**
     * The code may be null when the extra is absent; it is passed on unchanged and the view model
     * decides what loading it means.
     */
    override fun onParseIntent(bundle: Bundle?) {
        val documentCode = bundle?.getString(DOCUMENT_ID)
        viewModel.loadDocument(documentCode)
    }

    override fun getStatusBarView(): View = binding.statusBar

    override fun initViews() {
        binding.titleBack.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                finishActivity()
            }
        })
        binding.moreView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                showMoreDialog()
            }
        })

        // Copies resultInfo of the current scan file, which may be null when no scan file is
        // loaded; the toast appears after every copy attempt either way.
        binding.toolsCopy.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                if (!UserSession.hasActiveVip()) {
                    ScannerMireRenActivity.startActivity(this@ScanAreaDetailActivity, "scan_area_detail")
                    return
                }
                AppDeviceUtils.copyToClipboard(
                    this@ScanAreaDetailActivity,
                    viewModel.getCurrentScanFile()?.resultInfo
                )
                ToastUtils.showLongToast("已复制到剪切板~")
            }
        })
        // The same membership check runs again inside handleOperator, so the share and album
        // routes are gated whichever way they are reached.
        binding.toolsShare.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                if (!UserSession.hasActiveVip()) {
                    ScannerMireRenActivity.startActivity(this@ScanAreaDetailActivity, "scan_area_detail")
                    return
                }
                handleOperator(DocumentMoreOperator.SHARE_PICTURE)
            }
        })
        binding.toolsAlbum.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                if (!UserSession.hasActiveVip()) {
                    ScannerMireRenActivity.startActivity(this@ScanAreaDetailActivity, "scan_area_detail")
                    return
                }
                handleOperator(DocumentMoreOperator.SAVE_TO_ALBUM)
            }
        })

        // Each tab changes state only when it is not already selected, so repeated taps on the
        // active tab do nothing.
        binding.areaCountTab.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                if (!showAreaCount) {
                    showAreaCount = true
                    updateTabSelection()
                }
            }
        })
        binding.originTab.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                if (showAreaCount) {
                    showAreaCount = false
                    updateTabSelection()
                }
            }
        })

        // Every emission, with or without text, closes the loading dialog through
        // onMessageChanged, which is what ends a showLoading started in handleOperator.
        viewModel.getExportDocState().observe(this) { onMessageChanged(it) }
        // These reads happen once, so the title and both images reflect only what loadDocument had
        // set by the time initViews runs; processPath feeds repairView and filterPath feeds
        // originView.
        binding.titleView.text = viewModel.getCurrentDocument()?.name
        binding.repairView.load(viewModel.getCurrentScanFile()?.processPath)
        binding.originView.load(viewModel.getCurrentScanFile()?.filterPath)
        updateTabSelection()
    }

    ///////////////////////////////////////////////////////////////////////////
    // AreaImages
    ///////////////////////////////////////////////////////////////////////////
    private fun updateTabSelection() {
        // Selection and visibility are always set as a pair, so exactly one tab is selected and
        // one image is visible; GONE rather than INVISIBLE lets the shown image take the space.
        if (showAreaCount) {
            binding.areaCountTab.isSelected = true
            binding.originTab.isSelected = false
            binding.repairView.visibility = View.VISIBLE
            binding.originView.visibility = View.GONE
        } else {
            binding.areaCountTab.isSelected = false
            binding.originTab.isSelected = true
            binding.repairView.visibility = View.GONE
            binding.originView.visibility = View.VISIBLE
        }
    }

    ///////////////////////////////////////////////
    // Loading
    private var loadingDialog: ScannerUsualLoadingDialog? = null

    private fun showLoading() {
        // Any earlier dialog is dismissed first, so the field never loses track of a still-visible
        // dialog when two operations start back to back.
        loadingDialog?.dismissAllowingStateLoss()
        loadingDialog = ScannerUsualLoadingDialog().apply {
            // Touches outside do not close it, leaving dismissLoading as the way it closes.
            setCancelOutside(false)
        }
        loadingDialog?.show(supportFragmentManager, "loading")
    }

    private fun dismissLoading() {
        // Nulling the field after dismissal makes a second call harmless.
        loadingDialog?.dismissAllowingStateLoss()
        loadingDialog = null
    }


    ///////////////////////////////////////////////
    // MoreDialog
    private fun handleOperator(operator: DocumentMoreOperator) {
        // Delete and rename open their own dialogs; the three file operations go to the view
        // model, and loading appears only when handleMoreOperator returns true. Any other operator
        // is ignored.
        when (operator) {
            DocumentMoreOperator.DELETE -> {
                showDeleteDialog()
            }

            DocumentMoreOperator.RENAME -> {
                showRenameDialog()
            }

            DocumentMoreOperator.SAVE_TO_ALBUM -> {
                if (!UserSession.hasActiveVip()) {
                    ScannerMireRenActivity.startActivity(this@ScanAreaDetailActivity, "scan_area_detail")
                    return
                }
                if (viewModel.handleMoreOperator(this@ScanAreaDetailActivity, operator)) {
                    showLoading()
                }
            }

            DocumentMoreOperator.SHARE_PICTURE -> {
                if (!UserSession.hasActiveVip()) {
                    ScannerMireRenActivity.startActivity(this@ScanAreaDetailActivity, "scan_area_detail")
                    return
                }
                if (viewModel.handleMoreOperator(this@ScanAreaDetailActivity, operator)) {
                    showLoading()
                }
            }

            DocumentMoreOperator.EXPORT_PDF -> {
                if (!UserSession.hasActiveVip()) {
                    ScannerMireRenActivity.startActivity(this@ScanAreaDetailActivity, "scan_area_detail")
                    return
                }
                if (viewModel.handleMoreOperator(this@ScanAreaDetailActivity, operator)) {
                    showLoading()
                }
            }

            else -> {}
        }
    }

    private fun showMoreDialog() {
        val dialog = ScannerDocMoreOpDialog()
        // Only rename and delete are offered here; sharing and saving come from the toolbar
        // buttons instead.
        dialog.setOperatorData(listOf(DocumentMoreOperator.RENAME, DocumentMoreOperator.DELETE))
        dialog.setCallback(object : ScannerDocMoreOpDialog.OperatorCallback {
            override fun onOperatorSelected(operator: DocumentMoreOperator) {
                handleOperator(operator)
            }
        })
        dialog.show(supportFragmentManager, "more_op")
    }

    private fun showDeleteDialog() {
        val dialog = ScannerUsualImageDialog()
        dialog.setContentString("是否确定删除当前文档？")
        dialog.setCancelString("取消")
        dialog.setConfirmString("确认删除")
        dialog.setContentGravity(Gravity.CENTER)
        dialog.setOnDialogCallback(object : ScannerUsualImageDialog.OnDialogCallback {
            override fun onConfirmClicked() {
                // When no document is loaded the confirm tap does nothing and the screen stays
                // open.
                val document = viewModel.getCurrentDocument() ?: return
                DocumentManager.deleteDocument(document)
                // The file tab page is started before this screen finishes, so the user lands on
                // the file list rather than on whatever was under this activity.
                ScannerTabPageActivity.startActivity(this@ScanAreaDetailActivity, ScannerHomeTabTypes.TAB_TYPE_FILE)
                finishActivity()
                ToastUtils.showLongToast("已删除~")
            }
        })
        dialog.show(supportFragmentManager, "delete_op")
    }

    private fun showRenameDialog() {
        // No dialog appears when no document is loaded, because the callback needs the entity to
        // rename.
        val entity = viewModel.getCurrentDocument() ?: return
        val dialog = ScannerDocRenameDialog()
        dialog.setCurrentName(entity.name)
        dialog.setRenameCallback(RenameCallback(entity, this@ScanAreaDetailActivity))
        dialog.show(supportFragmentManager, "rename_op")
    }

    ///////////////////////////////////////////////////////////////////////////
    // ViewModel
    //////////////////////////////////////////////////////////////////////////
    private fun onMessageChanged(message: Pair<*, String?>) {
        // Dismissal comes first so the dialog closes even when there is no text; the first pair
        // element is not read, and a null or empty second element shows no toast.
        dismissLoading()
        val text = message.second
        if (!text.isNullOrEmpty()) {
            ToastUtils.showLongToast(text)
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // other
    ///////////////////////////////////////////////////////////////////////////
    private class RenameCallback(
        private val entity: ScannerDocumentEntity,
        private val activity: ScanAreaDetailActivity
    ) : ScannerDocRenameDialog.RenameResultListener {
        /**
         * A null or empty name is ignored. Otherwise the entity obtained from getCurrentDocument
         * is changed in place, persisted through DocumentManager, and the title updated, so later
         * reads of that same object see the new name.
         */
        override fun onRenameResult(newName: String?) {
            if (newName.isNullOrEmpty()) {
                return
            }
            entity.name = newName
            DocumentManager.updateDocument(entity)
             activity.binding.titleView.setText(newName)
            ToastUtils.showLongToast("重命名成功~")
        }
    }

    /**
     * The back button and a confirmed delete both close the screen through this single method.
     */
    private fun finishActivity() {
        finish()
    }
}
