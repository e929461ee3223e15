/*
 * Shows a dialog where the user types a length and picks its unit from a spinner, then passes both
 * to a callback the caller supplies. The spinner listener keeps the selected unit in a field and
 * rewrites the input hint to name that unit. On confirm, the text is trimmed, empty input is
 * rejected with a toast, and the rest is parsed as a double. The dialog closes only when the
 * callback returns true, so with no callback set it stays open.
 */
package com.zalnevan.scanner.module.imgedit.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import adapter.AreaCountUnitAdapter
import scanner.binding.AreaCountLengthDialogBinding
import com.zalnevan.scanner.module.imgedit.objects.ImageAreaCountUnit
import com.dordenia.common.app.KiiBaseDialog
import com.dordenia.common.utils.ParseUtils
import com.dordenia.common.utils.ToastUtils
import listener.DebouncedClickListener

class AreaCountLengthDialog : KiiBaseDialog<AreaCountLengthDialogBinding>() {

    private var mCallback: ValueCallback? = null

    override fun onInitializeView(savedInstanceState: Bundle?) {
        // Starting hint, which the spinner listener replaces with the name of the selected unit.
        binding.editView.hint = "注意单位是米"

        mSpinnerAdapter = AreaCountUnitAdapter(requireContext())
        binding.spinner.adapter = mSpinnerAdapter
        binding.spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                val countUnit = mSpinnerAdapter?.getItem(position)
                if (countUnit != null) {
                    // Stored so that the confirm handler reports the unit the spinner currently
                    // shows.
                    mCurSelectUnit = countUnit
                    binding.editView.hint = "注意单位是${countUnit.unitName}"
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
        // Preselects adapter position 2, which makes the listener update the unit field and the
        // hint for that item.
        binding.spinner.setSelection(2)

        binding.cancelView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                dismissAllowingStateLoss()
            }
        })

        binding.confirmView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                val countStr = binding.editView.text?.toString()?.trim()
                if (countStr.isNullOrEmpty()) {
                    ToastUtils.showShortToast("请输入有效的值~")
                    return
                }

                val countValue = ParseUtils.parseDouble(countStr)
                // With a null callback the elvis operator yields false, so the dialog stays open.
                // A callback that returns false also keeps it shown, so the user can correct the
                // value.
                val callbackSuccess = mCallback?.onValueConfirmed(countValue, mCurSelectUnit) ?: false
                if (callbackSuccess) {
                    dismissAllowingStateLoss()
                }
            }
        })
    }

    fun setCallback(callback: ValueCallback?) {
        this.mCallback = callback
    }

    /**
     * Fallback unit passed to the callback if the spinner has not yet reported a selection.
     */
    private var mCurSelectUnit: ImageAreaCountUnit = ImageAreaCountUnit.METER

    private var mSpinnerAdapter: AreaCountUnitAdapter? = null

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean) = AreaCountLengthDialogBinding.inflate(inflater, container, attachToParent)

    interface ValueCallback {
        /** Returns true when the dialog should be dismissed. */
        fun onValueConfirmed(value: Double, countUnit: ImageAreaCountUnit): Boolean
    }
}
