/*
 * An Android screen that lets the user edit one string and return it to the caller. The text goes
 * in and comes back under the same extra key. `start` launches the screen through AppUtils with
 * the text in a bundle, while TextEditContract launches it through the Activity Result API and
 * reads the edited string back. `onParseIntent` keeps the original text, and `initViews` puts it
 * in the editor. Confirm returns RESULT_OK with the current text, while back compares the text
 * with the original and either cancels at once or asks first.
 */
package com.zalnevan.scanner.module.detail.common

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.contract.ActivityResultContract
import scanner.binding.TextEditActivityBinding
import listener.DebouncedClickListener
import com.zalnevan.scanner.usual.widget.ScannerUsualImageDialog
import com.dordenia.common.app.KiiBaseActivity
import com.dordenia.common.utils.AppUtils

class ScannerTextEditActivity:
    KiiBaseActivity<TextEditActivityBinding>() {

    companion object Launcher {

        /**
         * The same key carries the input text and the returned result.
         */
        private const val EXTRA_EDIT_TEXT: String = "args_edit_text"

        fun start(context: Context?, editText: String?) {
            val bundle = Bundle().apply {
                putString(EXTRA_EDIT_TEXT, editText)
            }
            AppUtils.startActivity(context, ScannerTextEditActivity::class.java, bundle)
        }
    }

    class TextEditContract : ActivityResultContract<String?, String?>() {

        override fun createIntent(context: Context, input: String?): Intent {
            return Intent(context, ScannerTextEditActivity::class.java).apply {
                putExtra(EXTRA_EDIT_TEXT, input)
            }
        }

        override fun parseResult(resultCode: Int, intent: Intent?): String? {
            // A cancel from back or from the dialog gives null, and so does a missing result
            // intent.
            if (resultCode != Activity.RESULT_OK || intent == null) {
                return null
            }
            return intent.getStringExtra(EXTRA_EDIT_TEXT)
        }
    }

    /**
     * The original text, used by `handleBack` to tell whether the user changed anything.
     */
    private var editText: String? = null

    override fun createBinding(inflater: LayoutInflater): TextEditActivityBinding {
        return TextEditActivityBinding.inflate(inflater)
    }

    override fun isStatusBarLight(): Boolean = true

    override fun onParseIntent(bundle: Bundle?) {
        // A null bundle leaves the original text null.
        editText = bundle?.getString(EXTRA_EDIT_TEXT)
    }

    override fun getStatusBarView(): View {
        return binding.textEditStatusBar
    }

    override fun initViews() {
        binding.textEditTitleBack.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                handleBack()
            }
        })
        binding.textEditConfirmView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                val text = binding.textEditEditView.text?.toString()
                val result = Intent()
                result.putExtra(EXTRA_EDIT_TEXT, text)
                setResult(Activity.RESULT_OK, result)
                closeEditor()
            }
        })

        // The editor is filled after the listeners are attached.
        binding.textEditEditView.setText(editText)
    }

    override fun onBackPressed() {
        // System back goes through the same change check instead of calling super.
        handleBack()
    }

    // Leaves directly when nothing changed, otherwise asks before discarding the edit
    private fun handleBack() {
        val text = binding.textEditEditView.text?.toString()
        // Plain string equality: an original "abc" against a field "abc" closes at once, while
        // "abd" shows the dialog.
        if (editText == text) {
            setResult(Activity.RESULT_CANCELED)
            closeEditor()
            return
        }

        val dialog = ScannerUsualImageDialog().apply { 
            setContentString("编辑内容未保存，是否离开？")
            setCancelString("取消")
            setConfirmString("离开")
            setContentGravity(Gravity.CENTER)
            // Only confirm is overridden here, and it discards the edit with RESULT_CANCELED.
            setOnDialogCallback(object :
                ScannerUsualImageDialog.DialogCallback2 {
                override fun onConfirm() {
                    setResult(Activity.RESULT_CANCELED)
                    closeEditor()
                }
            })
        }
        dialog.show(supportFragmentManager, "confirm_da")
    }

    private fun closeEditor() {
        // Confirm, back and the dialog all leave through this one exit.
        finish()
    }


}
