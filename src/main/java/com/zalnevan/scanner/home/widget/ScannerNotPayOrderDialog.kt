/*
 * Shows an unpaid-order prompt whose title, prices and styled per-day price come from a coupon set
 * beforehand, and reports taps on the close view or the image to an optional listener. The coupon
 * and listener must be set before the view is initialized, because onInitializeView reads
 * mShowCoupon once through refreshNotPayViews and a later setShowCoupon call does not redraw
 * anything. Each tap dismisses the dialog first, then notifies the listener.
 */
package com.zalnevan.scanner.home.widget

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.units.DensityUtils
import com.zalnevan.scanner.module.coupon.objects.ScannerCouponEntity
import com.dordenia.common.app.KiiBaseDialog
import com.dordenia.common.utils.SpanTextBuilder
import listener.DebouncedClickListener
import scanner.binding.NotPayGuideBinding

/**
 * 创建未支付订单的弹窗
 */
class ScannerNotPayOrderDialog : KiiBaseDialog<NotPayGuideBinding>() {

    interface NotPayOrderListener {
        fun onConfirm()
        fun onCancel()
    }

    /**
     * When null, only the strike-through is applied and the text views keep their layout text.
     */
    private var mShowCoupon: ScannerCouponEntity? = null

    private var mListener: NotPayOrderListener? = null

    @SuppressLint("SetTextI18n")
    private fun refreshNotPayViews() {
        // 原价划线
        binding.originPrice.let {
            // OR-ing keeps any paint flags already on the view while adding strike-through.
            val flags = it.paintFlags
            it.paintFlags = flags or Paint.STRIKE_THRU_TEXT_FLAG
        }
        // The strike-through above is applied even without a coupon; every text below needs one.
        val showCoupon = mShowCoupon ?: return
            binding.titleTextView.text =
                "您刚刚创建了订单但没有支付，" + showCoupon.vipName + "会员正在打折促销哦～"
            binding.couponTextView.text = showCoupon.vipName + "VIP限时特惠"
            // The shown original price is the sum of originalPrice and discountPrice, e.g. 20 and
            // 10 give "原价¥30".
            binding.originPrice.text = "原价¥" + (showCoupon.originalPrice + showCoupon.discountPrice)
            binding.priceView.text = showCoupon.discountPrice.toString()

            val spanBuilder = SpanTextBuilder()
            spanBuilder.appendText("每天只要")
            // Only the dailyPrice segment gets size 20 and the red color; the text around it keeps
            // the view's own style.
            spanBuilder.appendSizeAndColor(showCoupon.dailyPrice, 20, Color.parseColor("#FF3612"))
            spanBuilder.appendText("元！")
            binding.everyDayPriceView.text = spanBuilder.build()
    }

    override fun getDialogWidth(): Int {
        val widthSize = super.getDialogWidth()
        // The width comes from DensityUtils.toDp(270) but is capped so it never exceeds the base
        // dialog width.
        return DensityUtils.toDp(270).toInt().coerceAtMost(widthSize)
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): NotPayGuideBinding {
        return NotPayGuideBinding.inflate(inflater, parent, attachToParent)
    }

    override fun onInitializeView(bundle: Bundle?) {
        binding.closeView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                dismissAllowingStateLoss()
                mListener?.onCancel()
            }
        })
        binding.imageView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                dismissAllowingStateLoss()
                mListener?.onConfirm()
            }
        })
        refreshNotPayViews()
    }

    fun setShowCoupon(couponEntity: ScannerCouponEntity?) {
        this.mShowCoupon = couponEntity
    }

    fun setListener(listener: NotPayOrderListener?) {
        this.mListener = listener
    }

}
