/*
 * Shows toasts from any caller. Each text method uses the application context, falling back to
 * AppConfig.appContext when no Context is passed, and swallows every Throwable so a failed toast
 * never reaches the caller. The short and long variants use the platform toast, while
 * showCenterToast inflates its own layout and centers it. showLoadingToast is the exception: it
 * needs a FragmentActivity, shows a LoadingToast dialog fragment and returns it to the caller.
 */
package com.dordenia.common.utils

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentActivity
import app.config.AppConfig
import app.resource.ResourceUtils
import com.dordenia.common.R
import com.dordenia.common.widget.LoadingToast

/**
 * <p>无Activity依赖Toast工具类
 */

object ToastUtils {
    @JvmStatic
    @SuppressLint("InflateParams")
    fun showCenterToast(toastMessage: String? = "", context: Context? = null) {
        try {
            if(toastMessage != null) {
                // The application context is used even when a context is given, so the toast never
                // references an Activity.
                val applicationContext: Context = context?.applicationContext ?: AppConfig.appContext
                val toast = Toast(applicationContext)
                // Inflating with a null parent is what the suppressed InflateParams lint warning
                // refers to.
                val layout = LayoutInflater.from(applicationContext)
                        .inflate(R.layout.common_layout_toast_tip_center, null)
                // If the layout lacks this id, the safe call leaves the layout's own text
                // unchanged and the toast still shows.
                val contentView: TextView? = layout?.findViewById(R.id.toast_tip_center_content_view)
                contentView?.text = toastMessage
                toast.view = layout
                toast.setGravity(Gravity.CENTER, 0, 0)
                toast.show()
            }
        } catch (ignored: Throwable) {
        }
    }

    @JvmStatic
    fun showLoadingToast(fragmentActivity: FragmentActivity, message: String?) : LoadingToast {
        val dlg = LoadingToast()
        dlg.setToastTips(message)
        dlg.isCancelOutside = true
        // Each call adds another fragment under this tag. Earlier loading dialogs are not
        // dismissed here, so the caller must keep the returned instance to close it.
        dlg.show(fragmentActivity.supportFragmentManager, "loading_toast")
        return dlg
    }

    @JvmStatic
    fun showLongToastRes(@StringRes messageResId: Int, context: Context? = null) {
        try {
            val applicationContext: Context = context?.applicationContext ?: AppConfig.appContext
            // If resolving the resource fails, the catch swallows the error and no toast appears.
            val content = ResourceUtils.getString(messageResId)
            val toast = Toast.makeText(applicationContext, content, Toast.LENGTH_LONG)
            toast.show()
        } catch (ignored: Throwable) {
        }
    }

    @JvmStatic
    fun showLongToast(toastMessage: String?, context: Context? = null) {
        try {
            // A null message is dropped silently, with no toast and no error.
            if(toastMessage != null) {
                val applicationContext: Context = context?.applicationContext ?: AppConfig.appContext
                val toast = Toast.makeText(applicationContext, toastMessage, Toast.LENGTH_LONG)
                toast.show()
            }
        } catch (ignored: Throwable) {
        }
    }

    @JvmStatic
    fun showShortToastRes(@StringRes messageResId: Int, context: Context? = null) {
        try {
            val applicationContext: Context = context?.applicationContext ?: AppConfig.appContext
            val content = ResourceUtils.getString(messageResId)
            val toast = Toast.makeText(applicationContext, content, Toast.LENGTH_SHORT)
            toast.show()
        } catch (ignored: Throwable) {
        }
    }

    /**
     * Alias for showShortToast with the same null handling and context fallback.
     */
    @JvmStatic
    fun showToast(toastMessage: String?, context: Context? = null) = showShortToast(toastMessage, context)

    @JvmStatic
    fun showShortToast(toastMessage: String?, context: Context? = null) {
        try {
            // A null message is skipped, in the same way as in showLongToast.
            if(toastMessage != null) {
                val applicationContext: Context = context?.applicationContext ?: AppConfig.appContext
                val toast = Toast.makeText(applicationContext, toastMessage, Toast.LENGTH_SHORT)
                toast.show()
            }
        } catch (ignored: Throwable) {
        }
    }
}
