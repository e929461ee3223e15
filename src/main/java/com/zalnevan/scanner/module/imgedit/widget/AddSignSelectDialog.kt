/*
 * A dialog that offers three actions for a signature and passes the chosen one to a single
 * SelectCallback. Each debounced button first dismisses the dialog and then calls the matching
 * callback method. With no callback set, a tap only closes the dialog.
 */
package com.zalnevan.scanner.module.imgedit.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dordenia.common.app.KiiBaseDialog
import listener.DebouncedClickListener
import scanner.binding.AddSignSelectDialogBinding

/**
 * Where a new signature comes from: taken with the camera or picked from the album; clear takes
 * the signatures off the current page.
 */
class AddSignSelectDialog : KiiBaseDialog<AddSignSelectDialogBinding>() {

    /**
     * Null until setCallback is called. Each click handler calls through it with ?. so a missing
     * callback is simply skipped.
     */
    private var mCallback: SelectCallback? = null

    fun setCallback(callback: SelectCallback?) {
        mCallback = callback
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): AddSignSelectDialogBinding {
        return AddSignSelectDialogBinding.inflate(inflater, parent, attachToParent)
    }

    override fun onInitializeView(bundle: Bundle?) {
        binding.addSignSelectTitleView.text = "添加签名"
        binding.addSignSelectSignTake.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                // Dismissing with state loss allowed lets a tap close the dialog even after the
                // host's state was saved. All three handlers dismiss before they call back, so the
                // callback runs once the dismiss has been requested.
                dismissAllowingStateLoss()
                mCallback?.onTakeSign()
            }
        })
        binding.addSignSelectSignPick.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                dismissAllowingStateLoss()
                mCallback?.onPickSign()
            }
        })
        binding.addSignSelectClearView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                dismissAllowingStateLoss()
                mCallback?.onClearSign()
            }
        })
    }

    interface SelectCallback {
        fun onTakeSign()

        fun onPickSign()

        fun onClearSign()
    }
}
