/*
 * Dialog in which the user enters a new watermark text or edits the current one. Before the dialog
 * builds its view, the caller sets the current watermark, whether the apply-to-all option is
 * shown, and a callback. onInitializeView reads those values once: it picks the add or edit title,
 * fills the input, and shows the cancel button only in edit mode. Confirm checks the trimmed text,
 * dismisses the dialog and passes the text and the apply-to-all selection to the callback. Cancel
 * does the same but passes null as the text.
 */
package com.zalnevan.scanner.module.imgedit.widget

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dordenia.common.app.KiiBaseDialog
import com.dordenia.common.utils.ToastUtils
import listener.DebouncedClickListener
import scanner.binding.AddWatermarkEditBinding

class AddWaterMarkEditDialog : KiiBaseDialog<AddWatermarkEditBinding>() {

    /**
     * Null or empty means add mode, where the input is filled with a default text and the cancel
     * button is hidden.
     */
    private var mCurWaterMark: String? = null
    /**
     * When false, the apply-to-all container is hidden, so the user cannot toggle its selection.
     */
    private var mApplyAllShow: Boolean = true
    /**
     * Optional; without a callback, confirm and cancel only dismiss the dialog.
     */
    private var mCallback: WaterMarkCallback? = null

    /**
     * These setters take effect only if they are called before onInitializeView, because the view
     * reads the values only at that point.
     */
    fun setCurWaterMark(waterMark: String?) {
        this.mCurWaterMark = waterMark
    }

    fun setApplyAllShow(applyAllShow: Boolean) {
        this.mApplyAllShow = applyAllShow
    }

    fun setCallback(callback: WaterMarkCallback?) {
        this.mCallback = callback
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): AddWatermarkEditBinding {
        return AddWatermarkEditBinding.inflate(inflater, parent, attachToParent)
    }

    override fun onInitializeView(savedViewState: Bundle?) {
        // An empty string is treated like null, so it opens the dialog in add mode with the
        // default text filled in.
        if(mCurWaterMark.isNullOrEmpty()) {
            binding.addWmarkEditTitleView.text = "添加水印"
            binding.addWmarkEditEditView.setText("仅供办理业务，他用无效")
            binding.addWmarkEditCancelView.visibility = View.GONE
        } else {
            binding.addWmarkEditTitleView.text = "修改水印"
            binding.addWmarkEditEditView.setText(mCurWaterMark)
            binding.addWmarkEditCancelView.visibility = View.VISIBLE
        }
        binding.addWmarkEditApplyAllContainer.visibility = if (!mApplyAllShow) View.GONE else View.VISIBLE
        binding.addWmarkEditCloseView.setOnClickListener (object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                dismissAllowingStateLoss()
            }
        })
        // Only afterTextChanged acts: the clear button shows while the input holds any character,
        // spaces included, and hides when the input is empty.
        binding.addWmarkEditEditView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun afterTextChanged(p0: Editable?) {
                if (p0 != null && p0.isNotEmpty()) {
                    binding.addWmarkEditClearView.visibility = View.VISIBLE
                } else {
                    binding.addWmarkEditClearView.visibility = View.GONE
                }
            }
        })
        binding.addWmarkEditClearView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                // Setting empty text fires the watcher above, which then hides the clear button.
                binding.addWmarkEditEditView.setText("")
            }
        })
        binding.addWmarkEditCancelView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                dismissAllowingStateLoss()
                // The dialog is dismissed before the callback runs; the text is passed as null,
                // but the current apply-to-all selection is still forwarded.
                mCallback?.onApply(null, binding.addWmarkEditApplyAllContainer.isSelected)
            }
        })
        // The container's selected state is the apply-to-all flag itself; each click flips it, and
        // both confirm and cancel read it back.
        binding.addWmarkEditApplyAllContainer.setOnClickListener(object : DebouncedClickListener(){
            override fun onDebouncedClick(v: View?) {
                val isSelected = binding.addWmarkEditApplyAllContainer.isSelected
                binding.addWmarkEditApplyAllContainer.isSelected = !isSelected
            }
        })
        binding.addWmarkEditConfirmView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                // Trimmed so that input made only of spaces counts as empty and is rejected by the
                // check below.
                val inputWaterMark = binding.addWmarkEditEditView.text?.toString()?.trim()
                if (inputWaterMark.isNullOrEmpty()) {
                    ToastUtils.showToast("请输入要添加的水印~")
                    return
                }
                // Unchanged text is refused unless apply-to-all is selected. For example, with the
                // current watermark "A", the input " A " trims to "A". It is refused while the
                // toggle is off but accepted when the toggle is on.
                if (inputWaterMark == mCurWaterMark
                    && binding.addWmarkEditApplyAllContainer.isSelected.not()
                ) {
                    ToastUtils.showToast("请输入新的水印~")
                    return
                }
                dismissAllowingStateLoss()
                mCallback?.onApply(inputWaterMark, binding.addWmarkEditApplyAllContainer.isSelected)
            }
        })
    }

    /**
     * onApply has an empty default body, so an implementing class may leave it out.
     */
    interface WaterMarkCallback {

        fun onApply(newWaterMarkText: String?, isApplyAll: Boolean) {}

    }
}
