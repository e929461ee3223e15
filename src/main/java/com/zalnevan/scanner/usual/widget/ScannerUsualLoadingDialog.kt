package com.zalnevan.scanner.usual.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.dordenia.common.app.KiiBaseDialog
import scanner.binding.DialogLoadingBinding

/**
 * Wrap-content loading dialog. Cancel-outside and dim are read when the view is created, so set
 * them before show.
 */
class ScannerUsualLoadingDialog : KiiBaseDialog<DialogLoadingBinding>() {

    var isCancelOutside: Boolean = true
        @JvmName("assignCancelOutside") set(value) {
            field = value
            setCancelOutside(value)
        }

    override fun getDialogWidth(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): DialogLoadingBinding {
        return DialogLoadingBinding.inflate(inflater, parent, attachToParent)
    }

    override fun onInitializeView(bundle: Bundle?) {
    }
}
