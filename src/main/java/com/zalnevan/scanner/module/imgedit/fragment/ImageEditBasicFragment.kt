/*
 * Base class for the image-edit page fragments. It gives default hooks that a host can query: a
 * null title, an empty title-tool action, and a back handler that returns false. It also tracks at
 * most one loading dialog at a time and holds a parent control that is set from outside.
 */
package com.zalnevan.scanner.module.imgedit.fragment

import com.zalnevan.scanner.usual.widget.ScannerUsualLoadingDialog
import com.dordenia.common.app.KiiBaseFragment
import control.ImageEditParentControl
import androidx.viewbinding.ViewBinding

abstract class ImageEditBasicFragment<T : ViewBinding> : KiiBaseFragment<T>() {

    open fun getFragmentShowTitle(): String? {
        return null
    }

    open fun onTitleReplaceToolAction() {
    }

    open fun onBackPressedAction(): Boolean {
        return false
    }

    private var mLoadingDialog: ScannerUsualLoadingDialog? = null

    protected fun showLoadingDialog() {
        // Dismiss any earlier dialog first, so that repeated calls never leave an untracked dialog
        // on screen.
        mLoadingDialog?.dismissAllowingStateLoss()
        ScannerUsualLoadingDialog().let {
            mLoadingDialog = it
            // No dim behind the dialog, and touching outside does not cancel it.
            it.setWindowDimAmount(0.0f)
            it.setCancelOutside(false)
            it.show(childFragmentManager, "loading")
        }
    }

    protected fun dismissLoadingDialog() {
        mLoadingDialog?.dismissAllowingStateLoss()
        mLoadingDialog = null
    }

    /**
     * Stays null until setParentControl is called, and calls made through it with ?. are skipped
     * while it is null.
     */
    protected var mParentControl: ImageEditParentControl? = null

    fun setParentControl(ctrl: ImageEditParentControl?) {
        this.mParentControl = ctrl
    }

}
