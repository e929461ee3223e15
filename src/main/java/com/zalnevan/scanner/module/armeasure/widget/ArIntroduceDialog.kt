/*
 * Shows a confirm-only dialog with measuring tips. On view setup it wires the confirm button and
 * fills the content view with text built from plain and highlighted segments. Callers register an
 * ActionListener through setListener, and that listener hears about the confirm only after the
 * dialog has asked to dismiss itself.
 */
package com.zalnevan.scanner.module.armeasure.widget

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.units.DensityUtils
import com.dordenia.common.app.KiiBaseDialog
import com.dordenia.common.utils.SpanTextBuilder
import listener.DebouncedClickListener
import scanner.binding.ArIntroduceBinding
import kotlin.math.min

class ArIntroduceDialog: KiiBaseDialog<ArIntroduceBinding>() {

    interface ActionListener {
        fun onConfirm()
    }

    /**
     * Optional; when it is null, confirming just closes the dialog.
     */
    private var mListener: ActionListener? = null

    fun setListener(listener: ActionListener?) {
        this.mListener = listener
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean): ArIntroduceBinding {
        return ArIntroduceBinding.inflate(inflater, container, attachToParent)
    }

    /**
     * Takes whichever is smaller of DensityUtils.toDp(270) and the base width, so a base width
     * below that cap is kept as it is.
     */
    override fun getDialogWidth(): Int = min(DensityUtils.toDp(270).toInt(), super.getDialogWidth())

    override fun onInitializeView(savedInstanceState: Bundle?) {
        binding.arIntroduceConfirmButton.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                // The dialog is dismissed before the listener is notified, so onConfirm runs after
                // the dismiss request.
                dismissAllowingStateLoss()
                mListener?.onConfirm()
            }
        })

        binding.arIntroduceContentView.text = generateContent()
    }

    private fun generateContent(): Spannable {
        // The color is parsed once and shared by every highlighted segment.
        val highlightColor = Color.parseColor("#227CFE")
        // Segments are appended in order. Newlines inside the plain parts split the text into four
        // numbered tips, and each appendColor segment carries the highlight color.
        val builder = SpanTextBuilder().apply {
            appendText("1、确保测量环境有")
            appendColor("良好的光线", color = highlightColor)
            appendText("\n2、搜寻物体平面信息，需")
            appendColor("缓慢移动", color = highlightColor)
            appendText("设备\n3、按钮")
            appendColor("变蓝", color = highlightColor)
            appendText("色，即可添加")
            appendColor("测量点", color = highlightColor)
            appendText("\n4、按钮")
            appendColor("变灰", color = highlightColor)
            appendText("色，请按")
            appendColor("提示", color = highlightColor)
            appendText("对应操作")
        }
        return builder.build()
    }

}
