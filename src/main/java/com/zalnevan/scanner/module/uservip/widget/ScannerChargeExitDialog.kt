package com.zalnevan.scanner.module.uservip.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.pay2.PayMethod
import app.units.DensityUtils
import com.dordenia.common.app.KiiBaseDialog
import listener.DebouncedClickListener
import scanner.binding.ChargeExitTipsBinding

/**
 * Shown once when the user leaves the VIP page without paying: a last offer with its own choice of
 * pay method. Charging hands the chosen method to the listener; closing only dismisses and tells it.
 */
class ScannerChargeExitDialog : KiiBaseDialog<ChargeExitTipsBinding>() {

    interface ChargeExitListener {
        fun onCharge(payMethod: Int)

        fun onClose()
    }

    private var mListener: ChargeExitListener? = null
    private var mPayMethod: Int = PayMethod.ALIPAY
    private var mDailyPrice: String? = null

    override fun inflateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): ChargeExitTipsBinding {
        return ChargeExitTipsBinding.inflate(inflater, parent, attachToParent)
    }

    override fun onInitializeView(bundle: Bundle?) {
        binding.closeView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                dismissAllowingStateLoss()
                mListener?.onClose()
            }
        })
        binding.alipayView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                selectPayMethod(PayMethod.ALIPAY)
            }
        })
        binding.weipayView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                selectPayMethod(PayMethod.WECHAT)
            }
        })
        binding.bottomChargeView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                dismissAllowingStateLoss()
                mListener?.onCharge(mPayMethod)
            }
        })
        // Without a daily price the layout's own text stays.
        mDailyPrice?.let { binding.everyDayPriceView.text = it }
        selectPayMethod(mPayMethod)
    }

    private fun selectPayMethod(payMethod: Int) {
        mPayMethod = payMethod
        binding.alipayView.isSelected = payMethod == PayMethod.ALIPAY
        binding.weipayView.isSelected = payMethod == PayMethod.WECHAT
    }

    override fun getDialogWidth(): Int {
        return DensityUtils.toDp(300).toInt().coerceAtMost(super.getDialogWidth())
    }

    /** Read in onInitializeView, so these must be set before the dialog is shown. */
    fun setPayMethod(payMethod: Int) {
        mPayMethod = payMethod
    }

    fun setDailyPrice(dailyPrice: String?) {
        mDailyPrice = dailyPrice
    }

    fun setListener(listener: ChargeExitListener?) {
        mListener = listener
    }
}
