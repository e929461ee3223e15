/*
 * Shows a reusable dialog with a title, a message and confirm and cancel buttons. Texts and the
 * confirm listener are kept in fields by the setters and applied to the views in onInitializeView,
 * so they must be set before show. An empty title hides the title, and an empty negative text
 * hides the cancel button. A null positive text keeps the layout's own label.
 */
package com.zalnevan.uc.widget

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dordenia.common.app.KiiBaseDialog
import listener.DebouncedClickListener
import ui.binding.CommonDialogBinding

/**
 * The user centre's title / message / confirm dialog. Set the texts and the listener before
 * showing it; without a negative text only the confirm button shows. Either button closes it.
 */
class JBUserCommonDialog : KiiBaseDialog<CommonDialogBinding>() {

    private var mTitle: String? = null
    private var mContent: CharSequence? = null
    /**
     * Centre is the default unless setContentString is given another gravity.
     */
    private var mContentGravity = Gravity.CENTER
    private var mPositiveString: String? = null
    private var mNegativeString: String? = null
    private var mPositiveClickListener: View.OnClickListener? = null

    override fun onInitializeView(bundle: Bundle?) {
        binding.topImageView.visibility = View.GONE
        binding.titleView.text = mTitle
        // Both null and an empty title hide the title view.
        binding.titleView.visibility = if (mTitle.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.contentView.text = mContent
        binding.contentView.gravity = mContentGravity
        // Links in the content (such as agreement spans) need a movement method to be tapped.
        binding.contentView.movementMethod = LinkMovementMethod.getInstance()
        // Null keeps the confirm label from the layout, while an empty string blanks it.
        mPositiveString?.let { binding.confirmButton.text = it }
        if (mNegativeString.isNullOrEmpty()) {
            binding.cancelButton.visibility = View.GONE
        } else {
            binding.cancelButton.text = mNegativeString
        }
        binding.confirmButton.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                // Dismisses first and then calls the listener with the clicked view. A null view
                // skips the listener.
                dismissAllowingStateLoss()
                v?.let { mPositiveClickListener?.onClick(it) }
            }
        })
        binding.cancelButton.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                dismissAllowingStateLoss()
            }
        })
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): CommonDialogBinding {
        return CommonDialogBinding.inflate(inflater, parent, attachToParent)
    }

    fun setTitleString(title: String?) {
        this.mTitle = title
    }

    /**
     * The gravity has a default, so calls that pass only the content still get a centred message.
     */
    fun setContentString(content: CharSequence?, gravity: Int = Gravity.CENTER) {
        this.mContent = content
        this.mContentGravity = gravity
    }

    fun setPositiveString(positive: String?) {
        this.mPositiveString = positive
    }

    fun setNegativeString(negative: String?) {
        this.mNegativeString = negative
    }

    fun setPositiveClickListener(listener: View.OnClickListener?) {
        this.mPositiveClickListener = listener
    }
}
