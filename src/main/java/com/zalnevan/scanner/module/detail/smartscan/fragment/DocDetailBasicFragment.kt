/*
 * Base for the detail-page fragments: holds a control object set from outside and one loading
 * dialog shown through the child fragment manager. Showing again first closes any dialog still
 * open; dismissing clears the reference, so a second dismiss does nothing.
 */
package com.zalnevan.scanner.module.detail.smartscan.fragment

import ac.DocDetailControl
import com.zalnevan.scanner.usual.widget.ScannerUsualLoadingDialog
import com.dordenia.common.app.KiiBaseFragment
import androidx.viewbinding.ViewBinding

/**
 * 编辑页面所有Fragment的基类，关注如下内容：
 * （1）提供DocDetailControl实例；
 * （2）提供全局共用的Loading弹窗；
 * （3）支持屏蔽了Back事件，以自行实现相关操作；
 */
abstract class DocDetailBasicFragment<T : ViewBinding>: KiiBaseFragment<T>() {

    /**
     * Stays null until set from outside, so subclasses must check it before use.
     */
    protected var mDocDetailControl: DocDetailControl? = null
    private var mLoadingDialog: ScannerUsualLoadingDialog? = null

    fun setScannerDocDetailControl(control: DocDetailControl?) {
        mDocDetailControl = control
    }

    fun showLoadingDialog() {
        mLoadingDialog?.dismissAllowingStateLoss()

        ScannerUsualLoadingDialog().also { mLoadingDialog = it }.apply {
            // No dimming behind it, and a tap outside does not close it.
            setWindowDimAmount(0f)
            setCancelOutside(false)
            show(this@DocDetailBasicFragment.childFragmentManager, "loading")
        }
    }

    fun dismissLoadingDialog() {
        mLoadingDialog?.dismissAllowingStateLoss()
        mLoadingDialog = null
    }

    abstract fun onBackPressedAction(): Boolean
}
