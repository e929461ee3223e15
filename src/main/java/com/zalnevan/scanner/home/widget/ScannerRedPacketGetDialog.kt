/*
 * Shows a red-packet dialog that picks one coupon from a list set beforehand, fills its price,
 * name and savings text, and runs a repeating hour-minute-second countdown. onInitializeView wires
 * the close and image taps, renders the coupon, then starts the timer. Each tick redraws the clock
 * while the dialog is active, and each finish restarts the timer from CountdownTimeProvider.
 * Dismissing cancels the timer. The image tap dismisses the dialog and opens the charge screen
 * with a fixed source tag.
 */
package com.zalnevan.scanner.home.widget

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.units.DensityUtils
import com.zalnevan.scanner.home.helper.CountdownTimeProvider
import com.zalnevan.scanner.module.coupon.objects.ScannerCouponEntity
import com.zalnevan.scanner.module.uservip.ScannerMireRenActivity
import com.dordenia.common.app.KiiBaseDialog
import listener.DebouncedClickListener
import java.text.DecimalFormat
import scanner.binding.RedPacketGetBinding

/**
 * 领取红包的弹窗
 */
class ScannerRedPacketGetDialog : KiiBaseDialog<RedPacketGetBinding>() {

    /**
     * Read once in onInitializeView, so setCouponValues must be called before the dialog is shown.
     */
    private var mCouponValues: List<ScannerCouponEntity>? = null
    private var mCountDownTimer: CountDownTimer? = null

    /**
     * Pads each clock part to at least two digits, e.g. 5 becomes "05".
     */
    private var mDecimalFormat: DecimalFormat = DecimalFormat("00")

    /**
     * The first value is the last expired or locked coupon in list order. If there is none, it is
     * the last remaining coupon, and it is null for a null or empty list. The second value holds
     * the coupons that are neither expired nor locked.
     */
    private fun getShowCouponValues(): Pair<ScannerCouponEntity?, List<ScannerCouponEntity>?> {
        // 拆分出要展示的红包与其余红包，没有时取其余红包的最后一个
        val filterCoupon = mutableListOf<ScannerCouponEntity>()
        var expiredCoupon: ScannerCouponEntity? = null
        mCouponValues?.forEach {
            // A later match overwrites an earlier one, so the last match in the list wins.
            if (it.isExpired || it.isLocked) {
                expiredCoupon = it
            } else {
                filterCoupon.add(it)
            }
        }

        if (expiredCoupon == null) {
            expiredCoupon = filterCoupon.lastOrNull()
        }
        return Pair(expiredCoupon, filterCoupon)
    }

    /**
     * 刷新倒计时显示
     *
     * @param leftTime 剩余毫秒数
     */
    private fun refreshLeftTimeViews(leftTime: Long) {
        // Ticks can still arrive after the view is gone; in that case the binding is not touched.
        if (!isDialogActive()) {
            return
        }

        var remainMillis = leftTime

        // 计算小时
        val remainHour = remainMillis / (1000 * 3600)

        // 计算分钟
        val remainMinute = remainMillis % (1000 * 3600) / (1000 * 60)

        // 计算秒
        val remainSecond = remainMillis % (1000 * 60) / 1000

        binding.redPacketGetHourView.text = mDecimalFormat.format(remainHour)
        binding.redPacketGetMinuteView.text = mDecimalFormat.format(remainMinute)
        binding.redPacketGetSecondView.text = mDecimalFormat.format(remainSecond)
    }

    @SuppressLint("SetTextI18n")
    private fun refreshRedPacketViews() {
        val showCouponValues = getShowCouponValues()
        val bestCoupon = showCouponValues.first
        val showCoupons = showCouponValues.second
        // Without a coupon the price, name and description views keep their layout text.
        if (bestCoupon == null) {
            return
        }

        binding.redPacketGetPriceView.text = bestCoupon.discountPrice.toString()
        binding.redPacketGetNameView.text = bestCoupon.vipName + "会员限时红包"
        // The original price is the sum of originalPrice and discountPrice, and the saving shown
        // is discountPrice.
        binding.redPacketGetDescView.text =
            "原价¥" + (bestCoupon.originalPrice + bestCoupon.discountPrice) + "，使用红包立省¥" +
                    bestCoupon.discountPrice + "元"

    }

    private fun startCountDownTimer() {
        // Cancelling any earlier timer keeps two timers from updating the clock at once.
        mCountDownTimer?.cancel();
        // The value is used in milliseconds as the timer's total duration, ticking once per
        // second.
        val maxSeconds = CountdownTimeProvider.getRemainingMillis()
        mCountDownTimer = object : CountDownTimer(maxSeconds, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                refreshLeftTimeViews(millisUntilFinished)
            }

            override fun onFinish() {
                // Restarting reads the remaining time again, so the countdown keeps looping until
                // the timer is cancelled.
                startCountDownTimer()
            }
        }.start()
    }

    override fun getDialogWidth(): Int {
        val widthSize = super.getDialogWidth()
        return DensityUtils.toDp(283).toInt().coerceAtMost(widthSize)
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): RedPacketGetBinding {
        return RedPacketGetBinding.inflate(inflater, parent, attachToParent)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Stops further ticks and restarts once the dialog has been dismissed.
        mCountDownTimer?.cancel()
    }

    override fun onInitializeView(bundle: Bundle?) {
        binding.redPacketGetCloseView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                dismissAllowingStateLoss()
            }
        })
        binding.redPacketGetImageView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                dismissAllowingStateLoss()
                ScannerMireRenActivity.startChargeActivity(this@ScannerRedPacketGetDialog.context, "home_dialog_yhq_lq")
            }
        })
        refreshRedPacketViews()
        // The coupon views are filled before the timer starts, so the first tick lands on a view
        // that is already populated.
        startCountDownTimer()
    }

    fun setCouponValues(values: List<ScannerCouponEntity>?) {
        this.mCouponValues = values
    }

}
