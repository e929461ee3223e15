/*
 * Shows one scanned page's translated text next to its source image, and lets the user pick source
 * and target languages, edit, copy or export the translation, or save, rename or delete the
 * document. The activity asks TextTransDetailViewModel to load the document whose id comes from
 * the intent. It then reacts to three LiveData streams (current scan file, export state and
 * translation result), each of which redraws views or closes the loading dialog. The chosen
 * languages live in mCurrentFrom and mCurrentTo and are passed to each translation start. Paid
 * actions check UserSession first and send non-VIP users to ScannerMireRenActivity with an action
 * tag.
 */
package com.zalnevan.scanner.module.detail.translate

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import app.account2.UserSession
import app.bus.RxBus
import app.codes.DocumentManager
import app.document.DocumentDirs
import app.image.load
import app.scanner.TrialGate
import app.scanner.category.LanguageRepository2
import listener.DebouncedClickListener
import com.zalnevan.scanner.home.ScannerTabPageActivity
import com.zalnevan.scanner.home.tablet.ScannerHomeTabTypes
import com.zalnevan.scanner.module.basetool.objects.ScannerLanguageData
import com.zalnevan.scanner.module.database.objects.ScannerDocumentEntity
import com.zalnevan.scanner.module.database.objects.ScannerScanFileEntity
import com.zalnevan.scanner.module.detail.common.ScannerTextEditActivity
import com.zalnevan.scanner.module.detail.smartscan.objects.DocumentMoreOperator
import com.zalnevan.scanner.module.detail.smartscan.widget.ScannerDocMoreOpDialog
import com.zalnevan.scanner.module.detail.smartscan.widget.ScannerDocRenameDialog
import com.zalnevan.scanner.module.detail.smartscan.widget.ScannerLanSelectDialog
import com.zalnevan.scanner.module.detail.translate.vmodel.TextTransDetailViewModel
import com.zalnevan.scanner.module.rxevent.DataChangedEvent
import com.zalnevan.scanner.module.uservip.ScannerMireRenActivity
import com.zalnevan.scanner.usual.widget.ScannerUsualImageDialog
import com.zalnevan.scanner.usual.widget.ScannerUsualLoadingDialog
import com.dordenia.common.app.KiiBaseActivity
import com.dordenia.common.utils.AppDeviceUtils
import com.dordenia.common.utils.AppUtils
import com.dordenia.common.utils.ToastUtils
import scanner.binding.TextTransDetailBinding

class TextTransDetailActivity : KiiBaseActivity<TextTransDetailBinding>() {

    companion object {
        private const val ARGS_DOCUMENT_ID = "document_id"

        /**
         * Launches the screen only when both a context and a non-empty document id are given;
         * otherwise the call silently does nothing.
         */
        fun start(context: Context?, documentId: String?) {
            if (context != null && !documentId.isNullOrEmpty()) {
                val bundle = Bundle()
                bundle.putString(ARGS_DOCUMENT_ID, documentId)
                AppUtils.startActivity(context, TextTransDetailActivity::class.java, bundle)
            }
        }
    }

    /**
     * Document id read from the intent extras; it stays null when the extra is absent, and
     * loadDocument then receives null.
     */
    private var mArgsDocumentId: String? = null
    private val mViewModel: TextTransDetailViewModel by viewModels()

    private var mLoadingDialog: ScannerUsualLoadingDialog? = null

    /**
     * Source language, starting as the repository's auto entry; initLanguages replaces it with the
     * scan file's stored transFrom code when that code resolves.
     */
    private var mCurrentFrom: ScannerLanguageData? = LanguageRepository2.autoLanguage
    /**
     * Target language, starting as the repository's first entry and replaced the same way from the
     * stored transTo code.
     */
    private var mCurrentTo: ScannerLanguageData? = LanguageRepository2.firstLanguage

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the activity is started; the edited String comes back to onEditTextResult.
     */
    private val mTextEditLauncher: ActivityResultLauncher<String?> = registerForActivityResult(
        ScannerTextEditActivity.TextEditContract()
    ) { s -> onEditTextResult(s) }

    override fun createBinding(inflater: LayoutInflater): TextTransDetailBinding {
        return TextTransDetailBinding.inflate(inflater)
    }

    override fun isStatusBarLight(): Boolean {
        return true
    }

    override fun getStatusBarView(): View {
        return binding.textTransDetailStatusBar
    }

    override fun onParseIntent(arguments: Bundle?) {
        mArgsDocumentId = arguments?.getString(ARGS_DOCUMENT_ID)
    }

    override fun initViews() {
        // Loading is requested before the observers attach, but LiveData hands its latest value to
        // each new observer, so an already loaded scan file still reaches onScanFileChanged.
        getViewModel().loadDocument(mArgsDocumentId)

        binding.textTransDetailTitleBack.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                finishPage()
            }
        })
        getViewModel().getCurrentScanFile().observe(this) {
            this.onScanFileChanged(it)
        }
        // Export state arrives as a Pair; only its second part is read, and it is shown as a toast
        // when non-empty.
        getViewModel().getExportDocState().observe(this) {
            this.onTranslateError(it)
        }
        getViewModel().getTranslateState().observe(this) { this.onTranslateResult(it) }

        // Shows the default language names first; initLanguages at the end of this method
        // overwrites them if a scan file is already loaded.
        refreshLanguageLabels()
        binding.textTransLanguageFrom.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                // Changing either language needs VIP; other users go to the membership screen
                // tagged with this action's name and nothing else happens.
                if (!UserSession.hasActiveVip()) {
                    ScannerMireRenActivity.start(this@TextTransDetailActivity, "trans_select_language")
                    return
                }
                showLanguageSelector(true)
            }
        })
        binding.textTransLanguageTo.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                if (!UserSession.hasActiveVip()) {
                    ScannerMireRenActivity.start(this@TextTransDetailActivity, "trans_select_language")
                    return
                }
                showLanguageSelector(false)
            }
        })
        binding.textTransDetailCompareView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                // Toggles the source image overlay and switches the button between its two labels
                // so the text always matches the new visibility.
                if (binding.textTransDetailOriginImage.visibility == View.VISIBLE) {
                    binding.textTransDetailOriginImage.visibility = View.GONE
                    binding.textTransDetailCompareView.text = "原图校对"
                } else {
                    binding.textTransDetailOriginImage.visibility = View.VISIBLE
                    binding.textTransDetailCompareView.text = "关闭原图"
                }
            }
        })
        binding.textTransDetailMoreView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                showMoreOperatorDialog()
            }
        })
        binding.textTransDetailToolsCopy.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                if (!UserSession.hasActiveVip()) {
                    ScannerMireRenActivity.start(this@TextTransDetailActivity, "trans_copy")
                    return
                }

                // Copies the text currently on screen, which may be a user edit rather than a
                // fresh translation.
                AppDeviceUtils.copyToClipboard(this@TextTransDetailActivity, binding.textTransDetailShowView.text?.toString())
                ToastUtils.showShortToast("已复制到剪切板~")
            }
        })
        binding.textTransDetailToolsExport.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                if (!UserSession.hasActiveVip()) {
                    ScannerMireRenActivity.start(this@TextTransDetailActivity, "trans_export")
                    return
                }

                // Exports whichever scan file the view model holds right now; exportToWord shows a
                // failure toast for a null entity.
                val entity: ScannerScanFileEntity? = getViewModel().getCurrentScanFile().value
                exportToWord(entity)
            }
        })
        binding.textTransDetailRetryView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                if (!UserSession.hasActiveVip()) {
                    ScannerMireRenActivity.start(this@TextTransDetailActivity, "trans_retry")
                    return
                }

                // The loading layout appears before the start request. If the view model refuses
                // to start, refreshContentViews restores the result or empty layout from the
                // stored text. Unlike startTranslation, this path skips the trial check and shows
                // no loading dialog.
                showLoadingState()
                if (!getViewModel().startTranslation(this@TextTransDetailActivity, mCurrentFrom, mCurrentTo)) {
                    refreshContentViews()
                }
            }
        })
        binding.textTransDetailShowView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                val value = binding.textTransDetailShowView.text?.toString()
                // Empty text never opens the editor; the edited result returns through
                // mTextEditLauncher.
                if (!value.isNullOrEmpty()) {
                    mTextEditLauncher.launch(value)
                }
            }
        })

        // With no scan file loaded yet the entity is null, so this shows the empty layout until
        // the observer fires.
        refreshContentViews()
        initLanguages()
    }

    override fun initListeners() {
        // Every DataChangedEvent posted on the bus is passed to handleDataChanged.
        RxBus.register(this, DataChangedEvent::class.java) { event ->
            handleDataChanged(event)
        }
    }

    private fun onEditTextResult(text: String?) {
        saveEditedText(text)
    }

    /**
     * Null or empty results are ignored. Otherwise the text overwrites translate on the live
     * entity in place, is persisted through DocumentManager and is written straight to the text
     * view.
     */
    private fun saveEditedText(text: String?) {
        if (!text.isNullOrEmpty()) {
            val entity: ScannerScanFileEntity? = getViewModel().getCurrentScanFile().value
            entity?.translate = text
            DocumentManager.updateScanFile(entity)
            binding.textTransDetailShowView.text = entity?.translate
        }
    }

    private fun finishPage() {
        finish()
    }

    private fun handleDataChanged(event: DataChangedEvent?) {
        if (event == null) return
        // A type 0 event must carry this screen's document id, and a type 1 event must match the
        // current scan file in the view model; either case asks the view model to refresh
        // mArgsDocumentId. Any other type is ignored.
        if (event.type == 0 && event.data == mArgsDocumentId) {
            getViewModel().notifyDocumentChanged(mArgsDocumentId)
        } else if (event.type == 1 && getViewModel().isCurrentScanFile(event.data)) {
            getViewModel().notifyDocumentChanged(mArgsDocumentId)
        }
    }

    /**
     * Each new scan file redraws the views. With no stored translation it starts one with
     * forceTrans false; otherwise the stored language codes are adopted and the labels are
     * updated.
     */
    private fun onScanFileChanged(entity: ScannerScanFileEntity?) {

        refreshContentViews()

        if (entity?.translate.isNullOrEmpty()) {
            startTranslation(false)
        } else {
            initLanguages()
        }
    }

    /**
     * Closes any loading dialog whatever the outcome, since the work it covered has reported back.
     */
    private fun onTranslateError(error: Pair<Boolean?, String?>) {
        dismissLoadingDialog()
        if (!error.second.isNullOrEmpty()) {
            ToastUtils.showShortToast(error.second)
        }
    }

    /**
     * On success the layout is rebuilt from the entity, so an empty stored translation still lands
     * on the empty layout. On failure the empty layout and a toast are shown.
     */
    private fun onTranslateResult(result: Boolean) {
        dismissLoadingDialog()
        if (result) {
            showResultState()
            refreshContentViews()
        } else {
            showErrorState()
            ToastUtils.showShortToast("文字翻译失败，请稍后重试~")
        }
    }

    private fun getViewModel(): TextTransDetailViewModel {
        return mViewModel
    }

    @SuppressLint("SetTextI18n")
    private fun refreshContentViews() {
        // The image always loads from filterPath, and the path is null when no scan file exists.
        val entity: ScannerScanFileEntity? = getViewModel().getCurrentScanFile().value

        val imageUrl = entity?.filterPath
        binding.textTransDetailOriginImage.load(imageUrl)

        val sourceText = entity?.translate
        // In the empty case the text view keeps its old content; it is only hidden.
        if (sourceText.isNullOrEmpty()) {
            showErrorState()
        } else {
            showResultState()
            binding.textTransDetailShowView.text = sourceText
        }
    }

    /**
     * Only codes that resolve in LanguageRepository2 replace the current choice, so an unknown
     * code keeps the previous language. For example, if transFrom resolves and transTo does not,
     * only the source label changes.
     */
    private fun initLanguages() {

        val entity: ScannerScanFileEntity? = getViewModel().getCurrentScanFile().value
        if (entity != null) {
            val from = LanguageRepository2.findByCode(entity.transFrom)
            if (from != null) {
                mCurrentFrom = from
            }
            val to = LanguageRepository2.findByCode(entity.transTo)
            if (to != null) {
                mCurrentTo = to
            }
        }
        refreshLanguageLabels()
    }

    private fun refreshLanguageLabels() {
        binding.textTransLanguageFrom.text = mCurrentFrom?.name
        binding.textTransLanguageTo.text = mCurrentTo?.name
    }

    private fun showLoadingDialog() {
        // Any dialog already showing is dismissed first, so at most one loading dialog is tracked.
        // dismissAllowingStateLoss does not throw after state has been saved.
        mLoadingDialog?.dismissAllowingStateLoss()

        val dialog = ScannerUsualLoadingDialog()
        mLoadingDialog = dialog

        // Touches outside the dialog do not close it; dismissLoadingDialog does.
        dialog.setCancelOutside(false)
        dialog.show(supportFragmentManager, "loading")
    }

    private fun dismissLoadingDialog() {
        mLoadingDialog?.dismissAllowingStateLoss()
        mLoadingDialog = null
    }

    /**
     * Each of the three state methods makes exactly one of the loading, content and empty
     * containers visible and hides the other two.
     */
    private fun showLoadingState() {
        binding.textTransDetailLoadingView.visibility = View.VISIBLE
        binding.textTransDetailContentView.visibility = View.GONE
        binding.textTransDetailEmptyView.visibility = View.GONE
    }

    private fun showResultState() {
        binding.textTransDetailLoadingView.visibility = View.GONE
        binding.textTransDetailContentView.visibility = View.VISIBLE
        binding.textTransDetailEmptyView.visibility = View.GONE
    }

    private fun showErrorState() {
        binding.textTransDetailLoadingView.visibility = View.GONE
        binding.textTransDetailContentView.visibility = View.GONE
        binding.textTransDetailEmptyView.visibility = View.VISIBLE
    }

    private fun showLanguageSelector(isFrom: Boolean) {
        val dialog = ScannerLanSelectDialog()
        // Only the source picker offers the auto option, and the dialog preselects that side's
        // current language.
        dialog.setIncludeAuto(isFrom)
        dialog.setCurrentSelect(if (isFrom) mCurrentFrom else mCurrentTo)
        dialog.setIsImgDetect(true)
        dialog.setCallback(object : ScannerLanSelectDialog.SelectCallback {
            override fun onSelect(language: ScannerLanguageData?) {
                val changed: Boolean
                if (isFrom) {
                    // Picking the language already chosen only refreshes the labels. A different
                    // one starts a forced translation, because startTranslation defaults
                    // forceTrans to true.
                    changed = mCurrentFrom != language
                    mCurrentFrom = language
                } else {
                    changed = mCurrentTo != language
                    mCurrentTo = language
                }
                refreshLanguageLabels()

                if (changed) {
                    startTranslation()
                }
            }
        })
        dialog.show(supportFragmentManager, "show_select_language")
    }

    private fun showMoreOperatorDialog() {
        val dialog = ScannerDocMoreOpDialog()
        dialog.setOperatorData(
            listOf<DocumentMoreOperator?>(
                DocumentMoreOperator.SAVE_TO_ALBUM,
                DocumentMoreOperator.RENAME,
                DocumentMoreOperator.DELETE
            )
        )
        dialog.setCallback(object : ScannerDocMoreOpDialog.OperatorCallback {
            override fun onOperatorSelected(operator: DocumentMoreOperator) {
                handleOperator(operator)
            }
        })
        dialog.show(supportFragmentManager, "more_op")
    }

    private fun handleOperator(operator: DocumentMoreOperator) {
        when (operator) {
            DocumentMoreOperator.DELETE -> {
                showDeleteConfirmDialog()
            }

            DocumentMoreOperator.RENAME -> {
                showRenameDialog()
            }

            DocumentMoreOperator.SAVE_TO_ALBUM,
            DocumentMoreOperator.SHARE_PICTURE,
            DocumentMoreOperator.EXPORT_PDF -> {
                // The view model returns true only when it has started the work; only then is the
                // loading dialog shown, to be closed by a later export state update.
                if (getViewModel().performOperator(this, operator)) {
                    showLoadingDialog()
                }
            }

            else -> {
                // noop
            }
        }
    }

    private fun showDeleteConfirmDialog() {
        val dialog = ScannerUsualImageDialog()
        dialog.setContentString("是否确定删除当前文档？")
        dialog.setCancelString("取消")
        dialog.setConfirmString("确认删除")
        dialog.setContentGravity(Gravity.CENTER)
        dialog.setOnDialogCallback(object : ScannerUsualImageDialog.DialogCallback2 {
            override fun onConfirm() {
                val entity: ScannerDocumentEntity? = getViewModel().getCurrentDocument()
                // With no current document, confirming does nothing.
                if (entity == null) return

                DocumentManager.deleteDocument(entity)
                // After deletion the home page opens on the file tab and this screen finishes, so
                // the deleted document is never shown again.
                ScannerTabPageActivity.start(this@TextTransDetailActivity, ScannerHomeTabTypes.TAB_TYPE_FILE)
                finishPage()
                ToastUtils.showShortToast("文档已删除~")
            }
        })
        dialog.show(supportFragmentManager, "delete_op")
    }

    private fun showRenameDialog() {
        val entity: ScannerDocumentEntity? = getViewModel().getCurrentDocument()
        // Renaming is unavailable until a document is loaded.
        if (entity == null) return

        val dialog = ScannerDocRenameDialog()
        dialog.setCurrentName(entity.name)
        dialog.setRenameCallback(object : ScannerDocRenameDialog.RenameResultListener {
            override fun onRenameResult(newName: String?) {
                // The entity captured when the dialog opened is renamed in place and persisted; an
                // empty name is ignored without a message.
                if (!newName.isNullOrEmpty()) {
                    entity.name = newName
                    DocumentManager.updateDocument(entity)
                    ToastUtils.showShortToast("重命名成功~")
                }
            }
        })
        dialog.show(supportFragmentManager, "rename_op")
    }

    private fun exportToWord(entity: ScannerScanFileEntity?) {
        val file = DocumentDirs.translateDocxFile()
        val originText = entity?.ocrResult
        val transText = entity?.translate
        // Fails with a toast when no target file can be obtained or when either the OCR text or
        // the translation is empty.
        if (file == null || originText.isNullOrEmpty() || transText.isNullOrEmpty()) {
            ToastUtils.showShortToast("导出Word失败~")
            return
        }
        // The export text puts the original first and the translation second, each under its own
        // heading and a line of equals signs.
        val text =
            "原文：\n=============================================================\n$originText\n\n译文：\n=============================================================\n$transText\n"
        // True means the view model has started writing the file, so the loading dialog is shown
        // until export state reports back.
        val result = getViewModel().exportToWord(this, text, file)
        if (result) {
            showLoadingDialog()
        } else {
            ToastUtils.showShortToast("导出Word失败~")
        }
    }

    private fun startTranslation(forceTrans: Boolean = true) {
        // Without VIP and without an available trial the call returns silently, with no loading
        // state, dialog or prompt.
        if (!UserSession.hasActiveVip() && !TrialGate.isTrialAvailable()) {
            return
        }

        val entity: ScannerScanFileEntity? = getViewModel().getCurrentScanFile().value
        // With forceTrans false an existing translation is kept. This is how a freshly loaded scan
        // file avoids retranslating, while language changes pass true.
        if (!forceTrans && !entity?.translate.isNullOrEmpty()) {
            return
        }

        val startResult = getViewModel().startTranslation(this, mCurrentFrom, mCurrentTo)
        if (startResult) {
            // The loading layout replaces the content only when there is no translation yet;
            // otherwise the old text stays visible under the loading dialog.
            if (entity?.translate.isNullOrEmpty()) {
                showLoadingState()
            }
            showLoadingDialog()
        }
    }

}
