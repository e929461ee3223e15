/*
 * Shows a dialog for editing a nickname. The caller sets the current name and a ModifyNameListener
 * before showing it. onInitializeView fills the field with that name, puts the cursor at the end
 * and opens the keyboard after 100 ms. Confirm checks the text and, if it passes, dismisses the
 * dialog and hands the text to the listener; cancel only dismisses.
 */
package com.zalnevan.uc.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.account3.PhoneUtils
import com.dordenia.common.app.KiiBaseDialog
import com.dordenia.common.utils.AppUtils
import com.dordenia.common.utils.ToastUtils
import listener.DebouncedClickListener
import ui.binding.ModifyNameDialogBinding

class JBUserCenterModifyNameDialog : KiiBaseDialog<ModifyNameDialogBinding>() {

    private var mCurrentEditName: String? = null
    private var mModifyNameListener: ModifyNameListener? = null

    /**
     * Empty text, or text that PhoneUtils.isWithinDisplayLength rejects for a limit of 10, shows a
     * toast and leaves the dialog open. The returns inside the inline runCatching exit this
     * method, and any exception thrown here, including one from the listener, is swallowed.
     */
    private fun dealWithModifyConfirmAction() {
        if (!isDialogActive()) {
            return
        }

        runCatching {
            val editText = binding.editText.text?.toString()
            if (editText.isNullOrEmpty()) {
                ToastUtils.showShortToast("昵称不能为空")
                return
            }

            if (!PhoneUtils.isWithinDisplayLength(editText, 10)) {
                ToastUtils.showShortToast("不能超过10个汉字，请重新设置")
                return
            }

            dismissAllowingStateLoss()
            mModifyNameListener?.onModifyName(editText)
        }
    }

    override fun onInitializeView(bundle: Bundle?) {
        binding.editText.requestFocus()
        binding.confirmButton.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                dealWithModifyConfirmAction()
            }
        })
        binding.cancelButton.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                dismissAllowingStateLoss()
            }
        })

        runCatching {
            binding.editText.setText(mCurrentEditName)
            // Places the cursor after the last character, e.g. "Tom" gives 3; a null name gives 0.
            binding.editText.setSelection(mCurrentEditName?.length ?: 0)
            postRunnable({
                AppUtils.showKeyboard(context, binding.editText)
            }, 100)
        }
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): ModifyNameDialogBinding {
        return ModifyNameDialogBinding.inflate(inflater, parent, attachToParent)
    }

    fun setCurrentEditName(name: String?) {
        this.mCurrentEditName = name
    }

    fun setModifyNameListener(listener: ModifyNameListener?) {
        this.mModifyNameListener = listener
    }

    interface ModifyNameListener {
        fun onModifyName(modifyName: String?)
    }

}
