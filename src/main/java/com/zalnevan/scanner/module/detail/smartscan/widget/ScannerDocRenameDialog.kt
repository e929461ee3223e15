/*
 * Edits a document name. The field is prefilled with the current name and the cursor is placed at
 * its end. Cancel hides the keyboard and closes the dialog without calling back. Confirm trims the
 * text, hides the keyboard, closes the dialog and only then reports the text. Callers set the name
 * and the callback before showing it.
 */
package com.zalnevan.scanner.module.detail.smartscan.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dordenia.common.app.KiiBaseDialog
import com.dordenia.common.utils.AppUtils
import listener.DebouncedClickListener
import scanner.binding.DocumentRenameBinding

/**
 * Edits a document name; the confirmed text goes to [RenameResultListener.onRenameResult].
 */
class ScannerDocRenameDialog : KiiBaseDialog<DocumentRenameBinding>() {

    private var mCurrentName: String? = null
    /**
     * Cancel never calls this, so the caller learns nothing when the user backs out.
     */
    private var mCallback: RenameResultListener? = null

    override fun inflateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): DocumentRenameBinding {
        return DocumentRenameBinding.inflate(inflater, parent, attachToParent)
    }

    override fun onInitializeView(bundle: Bundle?) {
        binding.documentRenameEditView.setText(mCurrentName)
        // Puts the cursor after the last character; if there is no text, it goes to position 0.
        binding.documentRenameEditView.setSelection(binding.documentRenameEditView.text?.length ?: 0)
        binding.documentRenameCancelView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                AppUtils.hideKeyboard(context, binding.documentRenameEditView)
                dismissAllowingStateLoss()
            }
        })
        binding.documentRenameConfirmView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                // An empty name is passed on as it is; the callers ignore it and keep the old name.
                val newName = binding.documentRenameEditView.text?.toString()?.trim()
                AppUtils.hideKeyboard(context, binding.documentRenameEditView)
                dismissAllowingStateLoss()
                mCallback?.onRenameResult(newName)
            }
        })
    }

    fun setCurrentName(name: String?) {
        mCurrentName = name
    }

    fun setRenameCallback(callback: RenameResultListener?) {
        mCallback = callback
    }

    interface RenameResultListener {
        fun onRenameResult(newName: String?)
    }
}
