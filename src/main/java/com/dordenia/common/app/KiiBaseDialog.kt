/*
 * Base dialog fragment that inflates a subclass's ViewBinding and sizes, dims and positions its
 * window. onCreate applies a no-title style and calls initializeVariables, the hook where
 * setCancelOutside and setWindowDimAmount should be called, because onCreateView reads those
 * fields when it styles the window before inflating the binding and calling onInitializeView. The
 * show and dismiss overrides swallow any exception, and showWithResult reports whether showing
 * succeeded. Delayed work runs on the main looper and is cleared in onDestroy.
 */
package com.dordenia.common.app

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.dordenia.common.R
import com.dordenia.common.utils.ScreenUtils
import androidx.viewbinding.ViewBinding

/**
 * 弹窗的通用基类
 *
 */
abstract class KiiBaseDialog<T : ViewBinding> : DialogFragment() {
    /**
     * Assigned in onCreateView just before onInitializeView, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var binding: T
    /**
     * One flag drives both touch-outside and general cancelability, so false also stops the back
     * key from closing the dialog.
     */
    private var mCancelOutside = true
    private var mWindowDimAmount = 0.5f
    private var mHandler: Handler = Handler(Looper.getMainLooper())

    protected open fun getDialogStyle(): Int {
        return R.style.common_transparent_dialog_style
    }

    protected open fun getDialogWidth(): Int {
        // If dpToPx(60f) gives 180 on a 1080-pixel-wide screen, the dialog is 900 pixels wide.
        return ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(60f).toInt()
    }

    protected open fun getWindowGravity(): Int {
        return Gravity.CENTER_VERTICAL
    }

    protected open fun getWindowAnimation(): Int {
        return -1
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, getDialogStyle())
        initializeVariables()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        setDialogWindowStyle()
        binding = inflateBinding(inflater, container, false)
        onInitializeView(savedInstanceState)
        return binding.root
    }

    private fun setDialogWindowStyle() {
        // Without a dialog, the window is left unstyled and inflation still continues.
        val dialog = getDialog() ?: return
        // Failures while styling the window are ignored
        runCatching {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setCanceledOnTouchOutside(mCancelOutside)
            dialog.setCancelable(mCancelOutside)
            val window = dialog.window
            if (window != null) {
                window.setBackgroundDrawableResource(R.color.common_transparent)
                window.setDimAmount(mWindowDimAmount)
                window.decorView.setPadding(0, 0, 0, 0)
                window.attributes.width = getDialogWidth()
                window.attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
                window.attributes.gravity = getWindowGravity()
                if (getWindowAnimation() != -1) {
                    window.setWindowAnimations(getWindowAnimation())
                }
            }
        }
    }

    fun isDialogActive(): Boolean {
        // Becomes false once the fragment is being removed, detached or has not yet been added.
        return isAdded && !isDetached && !isRemoving
    }

    /**
     * 配置dialog属性
     */
    protected open fun initializeVariables() {

    }

    fun setCancelOutside(cancelOutSide: Boolean) {
        mCancelOutside = cancelOutSide
    }

    fun setWindowDimAmount(dimAmount: Float) {
        mWindowDimAmount = dimAmount
    }

    protected fun postRunnable(runnable: Runnable?, delayTime: Long = 0) {
        if (runnable == null) return
        // A zero or negative delay posts the runnable right away instead of delaying it.
        if (delayTime <= 0) {
            mHandler.post(runnable)
        } else {
            mHandler.postDelayed(runnable, delayTime)
        }
    }

    override fun onDestroy() {
        // Drops every pending runnable from postRunnable so that none runs after the fragment is
        // destroyed.
        mHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    /**
     * 初始化弹窗View
     */
    protected abstract fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean = false): T

    protected abstract fun onInitializeView(bundle: Bundle?)

    override fun show(manager: FragmentManager, tag: String?) {
        runCatching {
            super.show(manager, tag)
        }
    }

    /**
     * Returns false instead of throwing when the fragment transaction cannot be committed.
     */
    fun showWithResult(manager: FragmentManager, tag: String?): Boolean {
        return runCatching {
            super.show(manager, tag)
            true
        }.getOrElse { false }
    }

    override fun showNow(manager: FragmentManager, tag: String?) {
        runCatching {
            super.showNow(manager, tag)
        }
    }

    /**
     * Returns 0 in place of the back stack id when showing throws.
     */
    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        return runCatching {
            super.show(transaction, tag)
        }.getOrElse { 0 }
    }

    override fun dismiss() {
        runCatching {
            super.dismiss()
        }
    }

    override fun dismissAllowingStateLoss() {
        runCatching {
            super.dismissAllowingStateLoss()
        }
    }


}
