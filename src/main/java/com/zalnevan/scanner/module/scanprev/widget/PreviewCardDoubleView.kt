package com.zalnevan.scanner.module.scanprev.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import db.FuncModeHelper
import scanner.binding.CardDoubleReferBinding

/**
 * The frame of a two-sided card over the camera preview, with the step shown on top: front side,
 * back side, or both taken (detecting).
 */
class PreviewCardDoubleView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = CardDoubleReferBinding.inflate(LayoutInflater.from(context), this)

    var functionMode: Int = 0
        set(value) {
            field = value
            val cardType = FuncModeHelper.getCardTypeInfo(value)
            binding.referView.setReferParams(cardType.getReferParams())
            binding.referView.setMiddleLineVisible(cardType.isMiddleLineVisible())
        }

    /**
     * Tapping the step label after both sides were taken starts over.
     */
    var onReCaptureAction: View.OnClickListener? = null
        set(value) {
            field = value
            binding.cardBottom.setOnClickListener(value)
        }

    fun showReady() {
        binding.cardTop.text = "请拍摄${FuncModeHelper.getFuncModeName(functionMode)}正面"
        binding.cardTop.visibility = View.VISIBLE
        binding.cardBottom.visibility = View.GONE
    }

    fun showCapturing() {
        binding.cardTop.text = "请拍摄${FuncModeHelper.getFuncModeName(functionMode)}反面"
        binding.cardTop.visibility = View.VISIBLE
        binding.cardBottom.visibility = View.GONE
    }

    fun showDetecting() {
        binding.cardTop.text = "正反面已拍摄"
        binding.cardTop.visibility = View.VISIBLE
        binding.cardBottom.text = "重新拍摄"
        binding.cardBottom.visibility = View.VISIBLE
    }
}
