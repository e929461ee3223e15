/*
 * Shows a tips dialog with close, confirm and cancel controls, and each control first dismisses
 * the dialog with state loss allowed. Confirm and cancel then forward to the callback given to
 * setOnDialogCallback, while close only dismisses. The dialog width is the screen width minus a
 * fixed margin.
 */
package com.zalnevan.scanner.module.trail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.units.DensityUtils
import com.zalnevan.scanner.usual.widget.ScannerUsualImageDialog
import com.dordenia.common.app.KiiBaseDialog
import com.dordenia.common.utils.ScreenUtils
import listener.DebouncedClickListener
import scanner.binding.TrailTipsDialogBinding

class ScannerTrailDialog : KiiBaseDialog<TrailTipsDialogBinding>() {
    /**
     * Read at click time, so it can be set any time before a click; while null, confirm and cancel
     * only dismiss.
     */
    private var mCallback: ScannerUsualImageDialog.DialogCallback2? = null

    override fun inflateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): TrailTipsDialogBinding {
        return TrailTipsDialogBinding.inflate(inflater, parent, attachToParent)
    }

    override fun onInitializeView(bundle: Bundle?) {
        binding.closeView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                dismissAllowingStateLoss()
            }
        })

        binding.confirmView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                // Dismissal is requested before the callback runs, so the callback cannot keep
                // this dialog open.
                dismissAllowingStateLoss()
                mCallback?.onConfirm()
            }
        })

        binding.cancelView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                dismissAllowingStateLoss()
                mCallback?.onCancel()
            }
        })
    }

    override fun getDialogWidth(): Int {
        val screenW = ScreenUtils.getScreenWidth()
        // The value DensityUtils.toDp gives for 80 is truncated to Int and taken from the screen
        // width as the total horizontal inset.
        val margin = DensityUtils.toDp(80).toInt()
        return screenW - margin
    }

    fun setOnDialogCallback(callback: ScannerUsualImageDialog.DialogCallback2?) {
        this.mCallback = callback
    }
}
