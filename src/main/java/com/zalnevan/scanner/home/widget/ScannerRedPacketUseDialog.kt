/*
 * Shows a dialog with one highlighted coupon and a live hours, minutes and seconds countdown.
 * Coupons must be passed to setCouponValues before the view is initialized, because
 * onInitializeView fills the price texts from them only once. A CountDownTimer built from
 * CountdownTimeProvider's remaining time calls refreshLeftTimeViews every second and restarts
 * itself when it finishes, and onDismiss cancels it.
 */
package com.zalnevan.scanner.home.widget

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zalnevan.scanner.home.helper.CountdownTimeProvider
import com.zalnevan.scanner.module.coupon.objects.ScannerCouponEntity
import com.zalnevan.scanner.module.uservip.ScannerMireRenActivity
import com.dordenia.common.app.KiiBaseDialog
import java.text.DecimalFormat
import java.util.ArrayList
import kotlin.math.min
import app.units.DensityUtils
import listener.DebouncedClickListener
import scanner.binding.RedPacketUseDialogBinding

class ScannerRedPacketUseDialog : KiiBaseDialog<RedPacketUseDialogBinding>() {

    // 所有的红包列表值
    private var mCouponValues: List<ScannerCouponEntity>? = null

    /**
     * Only one timer exists at a time, because startCountDownTimer cancels the old one before
     * replacing it.
     */
    private var mCountDownTimer: CountDownTimer? = null

    /**
     * The pattern pads to at least two digits, so 5 shows as "05" while 123 stays "123".
     */
    private var mDecimalFormat = DecimalFormat("00")

    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): RedPacketUseDialogBinding = RedPacketUseDialogBinding.inflate(inflater, parent, attachToParent)

    override fun getDialogWidth(): Int = min(DensityUtils.toDp(283).toInt(), super.getDialogWidth())

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        mCountDownTimer?.cancel()
    }

    override fun onInitializeView(bundle: Bundle?) {
        binding.redPacketUseCloseView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                dismissAllowingStateLoss()
            }
        })

        binding.redPacketUseImageView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                dismissAllowingStateLoss()
                ScannerMireRenActivity.launch(context, "home_dialog_yhq_lq")
            }
        })

        refreshRedPacketViews()
        startCountDownTimer()
    }

    private fun startCountDownTimer() {
        mCountDownTimer?.cancel()
        val reaminMillSeconds = CountdownTimeProvider.getRemainingMillis()
        mCountDownTimer = object : CountDownTimer(reaminMillSeconds, 1000) {
            override fun onFinish() {
                // The timer restarts with a freshly read remaining time, so the countdown loops
                // instead of stopping at zero.
                startCountDownTimer()
            }

            override fun onTick(millisUntilFinished: Long) {
                refreshLeftTimeViews(millisUntilFinished)
            }
        }
        mCountDownTimer?.start()
    }

    private fun refreshLeftTimeViews(millisUntilFinished: Long) {
        // Ticks can still arrive when isDialogActive returns false, and the binding writes are
        // skipped then.
        if (!isDialogActive()) {
            return
        }
        // For example, 3,725,000 ms gives 1 hour, 2 minutes (125,000 ms left over from the hour)
        // and 5 seconds, shown as 01:02:05.
        val hours = millisUntilFinished / (60 * 60 * 1000)
        val minutes = (millisUntilFinished % (60 * 60 * 1000)) / (60 * 1000)
        val seconds = (millisUntilFinished % (60 * 1000)) / 1000
        binding.redPacketUseHourView.text = mDecimalFormat.format(hours)
        binding.redPacketUseMinuteView.text = mDecimalFormat.format(minutes)
        binding.redPacketUseSecondView.text = mDecimalFormat.format(seconds)
    }

    @SuppressLint("SetTextI18n")
    private fun refreshRedPacketViews() {
        val pair = getShowCouponValues()
        val couponValue = pair.first
        val displayValues = pair.second
        // This is null only when the list is null or empty, and then the texts are left unchanged.
        if (couponValue == null) {
            return
        }
        binding.redPacketUsePriceView.text = "${couponValue.discountPrice}"
        binding.redPacketUseNameView.text = "${couponValue.vipName}会员限时红包"
        // The original price shown is originalPrice plus discountPrice, so an originalPrice of 20
        // with a discountPrice of 5 displays ¥25 and a saving of ¥5.
        binding.redPacketUseDescView.text = "原价¥${couponValue.originalPrice + couponValue.discountPrice}，使用红包立省¥${couponValue.discountPrice}元"
    }

    // The checked or recommended coupon is shown; otherwise the last remaining one
    private fun getShowCouponValues() : Pair<ScannerCouponEntity?, List<ScannerCouponEntity>?> {
        val displayValues = ArrayList<ScannerCouponEntity>()
        var couponValue: ScannerCouponEntity? = null
        mCouponValues?.forEach {
            if (it.isChecked() || it.isRecommended()) {
                // A later checked or recommended coupon overwrites an earlier one, and none of
                // these enter displayValues. For example, [A, B checked, C] shows B, while [A, C]
                // with nothing checked shows C.
                couponValue = it
            } else {
                displayValues.add(it)
            }
        }
        return Pair(couponValue ?: displayValues.lastOrNull(), displayValues)
    }

    fun setCouponValues(values: List<ScannerCouponEntity>?) {
        // The values are only stored here, so calling this after initialization does not update a
        // dialog that is already showing.
        mCouponValues = values
    }

}
