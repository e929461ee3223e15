/*
 * Asks the user for their height as a number plus a unit picked from a spinner, and hands the
 * result to whoever registered a Callback. The spinner listener keeps mCurSelectUnit in step with
 * the chosen unit. Confirm reads the trimmed text and passes the parsed number and that unit to
 * onConfirm, and closes only when the callback accepts. Cancel reports onCancel only when
 * MeasureHelper has no saved height above zero. Every dismissal then reaches onDismiss, so
 * setCallback should run before the dialog is shown.
 */
package com.zalnevan.scanner.module.pomeasure.widget

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import app.measure.MeasureHelper
import adapter.AreaCountUnitAdapter
import listener.DebouncedClickListener
import com.zalnevan.scanner.module.imgedit.objects.ImageAreaCountUnit
import com.dordenia.common.app.KiiBaseDialog
import com.dordenia.common.utils.ParseUtils
import com.dordenia.common.utils.ToastUtils
import scanner.binding.AreaCountLengthDialogBinding

class PoMHeightInputDialog : KiiBaseDialog<AreaCountLengthDialogBinding>() {

    private var mCallback: Callback? = null
    private var mSpinnerAdapter: AreaCountUnitAdapter? = null
    /**
     * Holds centimetres until the spinner reports a selection, so a confirm without touching the
     * spinner sends CENTIMETER.
     */
    private var mCurSelectUnit = ImageAreaCountUnit.CENTIMETER


    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every close, whether by confirm, cancel or outside dismissal, after onCancel or
        // onConfirm have already fired.
        mCallback?.onDismiss()
    }

    override fun onInitializeView(bundle: Bundle?) {
        binding.titleView.setText("请准确输入您的身高")
        mSpinnerAdapter = AreaCountUnitAdapter(requireContext(), true)
        binding.spinner.adapter = mSpinnerAdapter
        binding.spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            @SuppressLint("SetTextI18n")
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Leaves the previous unit in place if the adapter is gone or has no item at that
                // position.
                mCurSelectUnit = mSpinnerAdapter?.getItem(position) ?: return
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                // ignore
            }
        }
        // Makes the first unit of the adapter the starting choice in the spinner.
        binding.spinner.setSelection(0)

        binding.cancelView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                // a height is already saved: just close, otherwise report the cancel first
                if(MeasureHelper.getSavedHeight() > 0){
                    dismissAllowingStateLoss()
                    return
                }else{
                    mCallback?.onCancel()
                    dismissAllowingStateLoss()
                }
            }
        })
        binding.confirmView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                val value = binding.editView.text?.toString()?.trim()
                // Rejects blank input here; text that is not blank is passed on to
                // ParseUtils.parseDouble unchecked.
                if(value.isNullOrEmpty()) {
                    ToastUtils.showToast("请输入有效的值~")
                    return
                }
                // The dialog stays open when onConfirm returns false or no callback is set,
                // because null == true is false; this lets the caller reject a value and keep the
                // user on the screen.
                if(mCallback?.onConfirm(ParseUtils.parseDouble(value), mCurSelectUnit) == true) {
                    dismissAllowingStateLoss()
                }
            }
        })

    }

    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): AreaCountLengthDialogBinding {
        return AreaCountLengthDialogBinding.inflate(inflater, parent, attachToParent)
    }

    fun setCallback(callback: Callback?) {
        mCallback = callback
    }

    interface Callback {
        fun onConfirm(value: Double, unit: ImageAreaCountUnit): Boolean
        fun onCancel()
        fun onDismiss()
    }
}
