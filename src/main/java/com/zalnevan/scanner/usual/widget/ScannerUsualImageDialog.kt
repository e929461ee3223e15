/*
 * Keeps the title, texts, gravity and visibility flags in plain fields and applies all of them in
 * onInitializeView, once the binding exists. Each property has a Java-style set method that writes
 * the same field. Both buttons go through one DialogCallback reference. Its empty default methods
 * let a caller override only what it needs, and OnDialogCallback routes onConfirm to
 * onConfirmClicked.
 */
package com.zalnevan.scanner.usual.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dordenia.common.app.KiiBaseDialog
import listener.DebouncedClickListener
import scanner.binding.DialogCommonBinding

/**
 * Confirm dialog with an optional title, a content text and cancel/confirm buttons. Both buttons
 * dismiss the dialog before calling the callback. Values are read when the view is created, so
 * set them before show.
 */
class ScannerUsualImageDialog : KiiBaseDialog<DialogCommonBinding>() {

    interface DialogCallback {
        fun onConfirm() {}

        fun onCancel() {}
    }

    interface DialogCallback2 : DialogCallback

    interface OnDialogCallback : DialogCallback {
        fun onConfirmClicked() {}

        /**
         * Implementers override onConfirmClicked, but the dialog still calls onConfirm, which
         * forwards here.
         */
        override fun onConfirm() = onConfirmClicked()
    }

    private var mTitleString: String? = null

    var contentString: String? = null
        /**
         * The renamed setter keeps the property's generated setter from clashing on the JVM with
         * the explicit setContentString below. The same holds for the other renamed setters.
         */
        @JvmName("assignContentString") set

    var cancelString: String? = null
        @JvmName("assignCancelString") set

    var confirmString: String? = null
        @JvmName("assignConfirmString") set

    /**
     * -1 keeps the layout's gravity.
     */
    var contentGravity: Int = -1
        @JvmName("assignContentGravity") set

    /**
     * The title shows only when this is true and a title text is set.
     */
    var showTitle: Boolean = true
        @JvmName("assignShowTitle") set

    var showCancel: Boolean = true
        @JvmName("assignShowCancel") set

    var onDialogCallback: DialogCallback? = null
        @JvmName("assignOnDialogCallback") set

    fun setTitleString(title: String?) {
        mTitleString = title
    }

    fun setContentString(content: String?) {
        contentString = content
    }

    fun setCancelString(cancel: String?) {
        cancelString = cancel
    }

    fun setConfirmString(confirm: String?) {
        confirmString = confirm
    }

    fun setContentGravity(gravity: Int) {
        contentGravity = gravity
    }

    fun setShowTitle(show: Boolean) {
        showTitle = show
    }

    fun setShowCancel(show: Boolean) {
        showCancel = show
    }

    fun setOnDialogCallback(callback: DialogCallback?) {
        onDialogCallback = callback
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): DialogCommonBinding {
        return DialogCommonBinding.inflate(inflater, parent, attachToParent)
    }

    override fun onInitializeView(bundle: Bundle?) {
        // Both conditions are needed: with showTitle true but no title text, the title view is
        // hidden.
        val titleVisible = showTitle && !mTitleString.isNullOrEmpty()
        binding.dialogCommonTitleView.visibility = if (titleVisible) View.VISIBLE else View.GONE
        binding.dialogCommonTitleView.text = mTitleString
        binding.dialogCommonContentView.text = contentString
        // -1 keeps the layout's gravity; any other value replaces it.
        if (contentGravity != -1) {
            binding.dialogCommonContentView.gravity = contentGravity
        }
        // A null text leaves the button's label from the layout.
        cancelString?.let { binding.dialogCommonCancelView.text = it }
        confirmString?.let { binding.dialogCommonConfirmView.text = it }
        val cancelVisibility = if (showCancel) View.VISIBLE else View.GONE
        binding.dialogCommonCancelView.visibility = cancelVisibility
        // The holder view is shown and hidden together with the cancel button.
        binding.dialogCommonHolderView.visibility = cancelVisibility
        binding.dialogCommonCancelView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                // In both handlers the dialog is dismissed first, then the callback runs. A null
                // callback only dismisses.
                dismissAllowingStateLoss()
                onDialogCallback?.onCancel()
            }
        })
        binding.dialogCommonConfirmView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                dismissAllowingStateLoss()
                onDialogCallback?.onConfirm()
            }
        })
    }
}
