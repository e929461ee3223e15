/*
 * Bottom dialog that shows a document number and lets the user edit a company name and a remark
 * held on a ScannerDocumentExtra. setExtraInfo has to run before the view is initialized, because
 * onInitializeView fills the views from those fields only once. The text watchers write the
 * trimmed text straight into the same object the caller passed in, so the caller sees edits
 * without any confirm step. The clear button nulls both fields and redraws the views. The
 * overrides at the end set the style, full screen width, animation and bottom gravity.
 */
package com.zalnevan.scanner.module.imgedit.widget

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import scanner.binding.CountAdditionBinding
import com.zalnevan.scanner.R
import com.zalnevan.scanner.module.database.objects.ScannerDocumentExtra
import com.dordenia.common.app.KiiBaseDialog
import com.dordenia.common.utils.ScreenUtils
import listener.DebouncedClickListener

class ScanCountAdditionDialog : KiiBaseDialog<CountAdditionBinding>() {

    private var mCurrentNum: Int? = null

    private var mExtraInfo: ScannerDocumentExtra? = null

    private fun refreshAdditionViews() {
        // A null number is shown as "--" instead of the text "null".
        binding.numberContentView.text = if (mCurrentNum == null) "--" else mCurrentNum.toString()
        binding.companyContentView.setText(mExtraInfo?.companyName)
        binding.extraContentView.setText(mExtraInfo?.remarkText)
    }

    override fun onInitializeView(savedInstanceState: Bundle?) {
        binding.clearView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                // Redrawing sets empty text on both views, which fires their watchers, so these
                // fields end up holding empty strings read back from the views rather than null.
                mExtraInfo?.companyName = null
                mExtraInfo?.remarkText = null
                refreshAdditionViews()
            }
        })

        binding.companyContentView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Reads the view instead of s. The stored value loses leading and trailing spaces
                // while the screen still shows them.
                val text = binding.companyContentView.text?.trim()?.toString()
                mExtraInfo?.companyName = text
            }
        })

        binding.extraContentView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                val text = binding.extraContentView.text?.trim()?.toString()
                mExtraInfo?.remarkText = text
            }
        })

        // Runs after the watchers are attached, so filling the views also writes their trimmed
        // text back into mExtraInfo, and null fields become empty strings.
        refreshAdditionViews()
    }

    /**
     * Only stores references. The views are filled during initialization, so calling this
     * afterwards does not redraw them.
     */
    fun setExtraInfo(currentNum: Int?, extraInfo: ScannerDocumentExtra?) {
        mCurrentNum = currentNum
        mExtraInfo = extraInfo
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean) = CountAdditionBinding.inflate(inflater, container, attachToParent)

    override fun getDialogStyle(): Int {
        return R.style.Theme_ScannerBottomDialog
    }

    override fun getDialogWidth(): Int {
        // Full screen width, so the bottom dialog spans the display.
        return ScreenUtils.getScreenWidth()
    }

    override fun getWindowAnimation(): Int {
        return R.style.ScannerBottomAnimation
    }

    override fun getWindowGravity(): Int {
        return Gravity.BOTTOM
    }
}
