/*
 * A dialog fragment that shows a loading layout with an optional tip line. The tip is kept in a
 * field, so it can be set before or after the view exists. Exceptions thrown by show and
 * dismissAllowingStateLoss are swallowed instead of reaching the caller.
 */
package com.dordenia.common.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.dordenia.common.R

/**
 * A small loading dialog with an optional tip text.
 */
class LoadingToast : DialogFragment() {
    private var mToastTips: String? = null

    /**
     * Read only in onCreateView, so changing it after the view is created does not affect the
     * current dialog. True lets a back press or an outside touch close the dialog.
     */
    var isCancelOutside: Boolean = true

    fun setToastTips(tips: String?) {
        mToastTips = tips
        // Before onCreateView, view is null; the stored tip is then applied in onCreateView.
        view?.findViewById<TextView>(R.id.loading_toast_tips_view)?.let { applyTips(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.common_transparent_dialog_style)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.setCanceledOnTouchOutside(isCancelOutside)
        dialog?.setCancelable(isCancelOutside)
        val root = inflater.inflate(R.layout.common_layout_loading_toast, container, false)
        root.findViewById<TextView>(R.id.loading_toast_tips_view)?.let { applyTips(it) }
        return root
    }

    private fun applyTips(tipsView: TextView) {
        tipsView.text = mToastTips
        // A null or empty tip hides the text view instead of leaving a blank line.
        tipsView.visibility = if (mToastTips.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    override fun show(manager: FragmentManager, tag: String?) {
        runCatching { super.show(manager, tag) }
    }

    override fun dismissAllowingStateLoss() {
        runCatching { super.dismissAllowingStateLoss() }
    }
}
