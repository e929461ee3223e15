/*
 * Shows the passed text, asks TranslationViewModel to translate it from a source to a target
 * language, and shows the result that comes back through the translatedText LiveData. initViews
 * runs after onParseIntent and closes the screen when no text arrived. It registers the result
 * observer before the first startTranslation call, and each later language pick that changes a
 * side sends another request. Every request opens a loading dialog that the observer closes, and
 * exportToWord uses the same dialog while the Word file is generated.
 */
package com.zalnevan.scanner.module.detail.common

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import app.document.DocumentDirs
import app.scanner.category.LanguageRepository2
import app.translate.TranslationViewModel
import com.dordenia.common.app.KiiBaseActivity
import com.dordenia.common.utils.AppDeviceUtils
import com.dordenia.common.utils.AppUtils
import com.dordenia.common.utils.ToastUtils
import com.zalnevan.scanner.home.helper.GenerateWordHelper
import com.zalnevan.scanner.home.helper.ShareHelper
import com.zalnevan.scanner.module.basetool.objects.ScannerLanguageData
import com.zalnevan.scanner.module.detail.smartscan.widget.ScannerLanSelectDialog
import com.zalnevan.scanner.usual.widget.ScannerUsualLoadingDialog
import listener.DebouncedClickListener
import scanner.binding.TxtTransBinding
import java.io.File

/**
 * Translates a piece of text (the recognised text of a page): the source is shown above, the
 * translation below; both can be copied, and the pair exported as a Word file.
 */
class ScannerTxtTransActivity : KiiBaseActivity<TxtTransBinding>() {

    /**
     * Scoped to this activity by viewModels(), so it outlives configuration changes; its
     * translatedText LiveData is the only way results reach the screen.
     */
    private val mViewModel: TranslationViewModel by viewModels()

    private var mTransText: String? = null
    /**
     * The source starts at the repository's auto-detect entry and the target at its first
     * language; this pair goes into every translate call and is changed only by the language
     * dialog.
     */
    private var mCurrentFrom: ScannerLanguageData? = LanguageRepository2.autoLanguage
    private var mCurrentTo: ScannerLanguageData? = LanguageRepository2.firstLanguage
    /**
     * At most one loading dialog is tracked; showLoadingDialog dismisses any earlier one before
     * replacing it, and dismissLoadingDialog clears the reference.
     */
    private var mLoadingDialog: ScannerUsualLoadingDialog? = null

    override fun createBinding(inflater: LayoutInflater): TxtTransBinding {
        return TxtTransBinding.inflate(inflater)
    }

    override fun isStatusBarLight(): Boolean = true

    override fun getStatusBarView(): View = binding.statusBar

    override fun onParseIntent(bundle: Bundle?) {
        // Only the String under ARGS_TRANS_TEXT is read; a missing bundle leaves mTransText null,
        // and initViews then closes the screen.
        mTransText = bundle?.getString(ARGS_TRANS_TEXT)
    }

    override fun initViews() {
        // Null or empty text ends the screen before any listener or observer is set up, so no
        // translation request is made.
        if (mTransText.isNullOrEmpty()) {
            finish()
            return
        }
        binding.textFrom.text = mTransText
        refreshLanguageLabels()
        binding.titleBack.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                finish()
            }
        })
        binding.languageFrom.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                showLanguageSelector(true)
            }
        })
        binding.languageTo.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                showLanguageSelector(false)
            }
        })
        binding.toolsCopyOrigin.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                // Copies the stored source text, not the text currently shown in the view.
                AppDeviceUtils.copyToClipboard(this@ScannerTxtTransActivity, mTransText)
                ToastUtils.showShortToast("已复制到剪切板")
            }
        })
        binding.toolsCopyTrans.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                // The translation is read back from the view, so nothing can be copied until the
                // observer has written a non-empty result.
                val transResult = binding.textTo.text?.toString()
                if (transResult.isNullOrEmpty()) {
                    ToastUtils.showShortToast("暂无翻译结果~")
                    return
                }
                AppDeviceUtils.copyToClipboard(this@ScannerTxtTransActivity, transResult)
                ToastUtils.showShortToast("已复制到剪切板")
            }
        })
        binding.toolsExport.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                exportToWord()
            }
        })
        // Registered before startTranslation so the first result is not missed. Every emission
        // closes the loading dialog, and an empty result only shows a failure toast and leaves any
        // earlier translation on screen.
        mViewModel.translatedText.observe(this) { text ->
            dismissLoadingDialog()
            if (text.isNullOrEmpty()) {
                ToastUtils.showShortToast("文字翻译失败，请稍后重试~")
            } else {
                binding.textTo.text = text
            }
        }
        startTranslation()
    }

    private fun startTranslation() {
        showLoadingDialog()
        // The text and languages are passed as they are, nullable; the answer arrives later
        // through translatedText.
        mViewModel.translate(mTransText, mCurrentFrom, mCurrentTo)
    }

    private fun refreshLanguageLabels() {
        binding.languageFrom.text = mCurrentFrom?.name
        binding.languageTo.text = mCurrentTo?.name
    }

    private fun showLanguageSelector(isFrom: Boolean) {
        val dialog = ScannerLanSelectDialog()
        // Only the source side offers auto-detect.
        dialog.setIncludeAuto(isFrom)
        dialog.setCurrentSelect(if (isFrom) mCurrentFrom else mCurrentTo)
        dialog.setCallback(object : ScannerLanSelectDialog.SelectCallback {
            override fun onSelect(data: ScannerLanguageData?) {
                // A null pick is ignored and leaves both languages and labels unchanged.
                if (data == null) return
                // Compared before the assignment, so picking the language already selected only
                // refreshes the labels. For example, choosing the current target again gives
                // changed = false and sends no new request.
                val changed = if (isFrom) mCurrentFrom != data else mCurrentTo != data
                if (isFrom) mCurrentFrom = data else mCurrentTo = data
                refreshLanguageLabels()
                if (changed) {
                    startTranslation()
                }
            }
        })
        dialog.show(supportFragmentManager, "show_select_language")
    }

    private fun exportToWord() {
        // No target file, empty source text or no translation yet all end in the same failure
        // toast, and no generation is started.
        val file = DocumentDirs.translateDocxFile()
        val transResult = binding.textTo.text?.toString()
        if (file == null || mTransText.isNullOrEmpty() || transResult.isNullOrEmpty()) {
            ToastUtils.showShortToast("导出Word失败~")
            return
        }
        // The body is the source under one heading and the translation under another, each heading
        // followed by a rule line of equals signs.
        val text =
            "原文：\n=============================================================\n$mTransText\n\n译文：\n=============================================================\n$transResult\n"
        // requestWordGeneration returns whether the job started; only then is the loading dialog
        // shown. The listener closes the dialog and shares the file if it exists, and otherwise
        // shows the failure toast.
        val started = GenerateWordHelper(text, file, object : GenerateWordHelper.ExportListener {
            override fun onComplete(success: Boolean, file: File?) {
                dismissLoadingDialog()
                if (success && file?.exists() == true) {
                    ShareHelper.shareFile(this@ScannerTxtTransActivity, file.absolutePath)
                } else {
                    ToastUtils.showShortToast("导出Word失败~")
                }
            }
        }).requestWordGeneration()
        if (started) {
            showLoadingDialog()
        } else {
            ToastUtils.showShortToast("导出Word失败~")
        }
    }

    private fun showLoadingDialog() {
        // Dismissing first keeps repeated requests, such as quick language changes, from stacking
        // dialogs; allowing state loss lets the dismissal go through even after the activity state
        // is saved.
        mLoadingDialog?.dismissAllowingStateLoss()
        mLoadingDialog = ScannerUsualLoadingDialog()
        mLoadingDialog?.setCancelOutside(false)
        mLoadingDialog?.show(supportFragmentManager, "loading")
    }

    private fun dismissLoadingDialog() {
        mLoadingDialog?.dismissAllowingStateLoss()
        mLoadingDialog = null
    }

    companion object {
        const val ARGS_TRANS_TEXT: String = "args_trans_text"

        /**
         * A null context or empty text returns silently, so the screen is never opened with
         * nothing to translate.
         */
        fun start(context: Context?, transText: String?) {
            if (context == null || transText.isNullOrEmpty()) {
                return
            }
            val bundle = Bundle()
            bundle.putString(ARGS_TRANS_TEXT, transText)
            AppUtils.startActivity(context, ScannerTxtTransActivity::class.java, bundle)
        }
    }
}
