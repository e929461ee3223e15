/*
 * Base class for the camera preview fragments, giving them a shared picker control and a single
 * loading dialog. Subclasses call showLoadingDialog before long work and dismissLoadingDialog when
 * it ends.
 */
package com.zalnevan.scanner.module.scanprev.fragment

import androidx.viewbinding.ViewBinding
import com.zalnevan.scanner.usual.widget.ScannerUsualLoadingDialog
import com.dordenia.common.app.KiiBaseFragment
import app.picker.ImagePickerView

abstract class CameraPrevBaseFragment<T : ViewBinding> : KiiBaseFragment<T>() {

    /**
     * When this is null, calls made through it are skipped.
     */
    var mCameraPrevControl: ImagePickerView? = null
    private var mLoadingDialog: ScannerUsualLoadingDialog? = null

    abstract fun onBackPressedAction(): Boolean

    fun dismissLoadingDialog() {
        // Nothing happens if no dialog is shown. Clearing the field makes repeated calls no-ops.
        mLoadingDialog?.dismissAllowingStateLoss()
        mLoadingDialog = null
    }

    fun showLoadingDialog() {
        // Any earlier dialog is dismissed first, so only one loading dialog is tracked. The new
        // one has no dim and cannot be cancelled by touching outside it.
        mLoadingDialog?.dismissAllowingStateLoss()
        mLoadingDialog = ScannerUsualLoadingDialog().apply {
            setWindowDimAmount(0f)
        }
        mLoadingDialog?.setCancelOutside(false)
        mLoadingDialog?.show(childFragmentManager, "loading")
    }

    fun setCameraPrevControl(prevControl: ImagePickerView?) {
        mCameraPrevControl = prevControl
    }
}
