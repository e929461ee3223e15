/*
 * Shows a dialog that asks for an SMS verification code before a revoke is confirmed. The caller
 * sets a phone number, a RevokeListener and whether a code was already requested. The SMS button
 * calls requestSmsCode, and confirmRevoke receives the entered code. A 60-second countdown
 * disables the SMS button and shows the remaining seconds, then enables it again. The countdown
 * starts only through setCurrentRequestedSms(true), or in onInitializeView if that flag was set
 * before the view existed.
 */
package com.zalnevan.uc.revoke

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.account3.PhoneUtils
import app.resource.ResourceUtils
import com.zalnevan.uc.R
import com.dordenia.common.app.KiiBaseDialog
import com.dordenia.common.utils.AppUtils
import com.dordenia.common.utils.ToastUtils
import listener.DebouncedClickListener
import ui.binding.RevokeConfirmDialogBinding

class JBUserCenterRevokeDialog : KiiBaseDialog<RevokeConfirmDialogBinding>() {

    private var mCurrentPhoneNumber: String? = null
    private var mCurrentRequestedSms = false
    private var mRevokeListener: RevokeListener? = null
    private var mSmsCodeCountDownTimer = SmsCodeCountDownTimer()

    /**
     * Ticks once per second for 60 s. Every UI update first checks isDialogActive and runs inside
     * runCatching, so a late callback leaves the view alone and any exception is swallowed.
     */
    private inner class SmsCodeCountDownTimer : CountDownTimer(60000, 1000) {

        @SuppressLint("SetTextI18n")
        override fun onTick(millisUntilFinished: Long) {
            runCatching {
                if (isDialogActive()) {
                    // Integer division truncates, e.g. 59400 ms left shows "59s".
                    val cntStr = "${millisUntilFinished/1000}s"
                    binding.smsCodeButton.text = cntStr
                }
            }
        }

        override fun onFinish() {
            // Clears the flag so a later onInitializeView does not restart the countdown.
            mCurrentRequestedSms = false
            runCatching {
                if (isDialogActive()) {
                    setSmsCodeButtonEnable(true)
                }
            }
        }
    }


    /**
     * Returns true only when a non-empty code was passed to the listener. An empty code shows a
     * toast, and an exception inside runCatching falls through to false. In both cases the confirm
     * handler keeps the dialog open.
     */
    private fun dealWithRevokeConfirmAction(): Boolean {
        if (!isDialogActive()) {
            return false
        }

        runCatching {
            val smsCode = binding.smsCodeEditText.text?.toString()
            if (smsCode.isNullOrEmpty()) {
                ToastUtils.showShortToast("请输入正确的短信验证码")
                return false
            }

            mRevokeListener?.confirmRevoke(smsCode)
            return true
        }
        return false
    }

    /**
     * Disabling changes only the enabled state and color, so the countdown text from onTick stays.
     * Enabling also restores the button's label.
     */
    private fun setSmsCodeButtonEnable(enable: Boolean) {
        if (isDialogActive()) {
            binding.smsCodeButton.isEnabled = enable
            binding.smsCodeButton.setTextColor(
                if (enable) {
                    ResourceUtils.getColor2(R.color.jbuser_common_blue_color)
                } else {
                    ResourceUtils.getColor2(R.color.jbuser_thirdly_text_color)
                }
            )
            if (enable) {
                binding.smsCodeButton.setText(R.string.jbuser_revoke_confirm_smscode_get)
            }
        }
    }

    private fun startSmsCodeCountDownTimer() {
        // Cancelling first drops any pending countdown, so the restart runs a single chain from
        // the full 60 s.
        mSmsCodeCountDownTimer.cancel()
        mSmsCodeCountDownTimer.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown so it no longer ticks after the dialog is destroyed.
        mSmsCodeCountDownTimer.cancel()
    }

    @SuppressLint("SetTextI18n")
    override fun onInitializeView(bundle: Bundle?) {
        binding.smsCodeEditText.requestFocus()
        binding.confirmButton.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                if (dealWithRevokeConfirmAction()) {
                    dismissAllowingStateLoss()
                }
            }
        })
        binding.cancelButton.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                dismissAllowingStateLoss()
            }
        })
        binding.smsCodeButton.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                // Only asks the listener for a code; the countdown starts when the caller then
                // calls setCurrentRequestedSms(true).
                mRevokeListener?.requestSmsCode(mCurrentPhoneNumber)
            }
        })

        val maskPhone = PhoneUtils.maskPhone(mCurrentPhoneNumber)
        val description = "我们已经向您的手机号${maskPhone}发送了验证码"
        binding.descView.text = description
        postRunnable({
            AppUtils.showKeyboard(context, binding.smsCodeEditText)
        }, 100)

        if (mCurrentRequestedSms) {
            startSmsCodeCountDownTimer()
            setSmsCodeButtonEnable(false)
        }
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): RevokeConfirmDialogBinding {
        return RevokeConfirmDialogBinding.inflate(inflater, parent, attachToParent)
    }

    fun setCurrentPhoneNumber(phoneNumber: String?) {
        this.mCurrentPhoneNumber = phoneNumber
    }

    fun setRevokeListener(listener: RevokeListener?) {
        this.mRevokeListener = listener
    }

    fun setCurrentRequestedSms(requested: Boolean) {
        // If the dialog is not active yet, only the flag is kept, and onInitializeView starts the
        // countdown later.
        mCurrentRequestedSms = requested
        if (requested && isDialogActive()) {
            startSmsCodeCountDownTimer()
            setSmsCodeButtonEnable(false)
        }
    }

    interface RevokeListener {
        // 请求注销验证码
        fun requestSmsCode(phoneNumber: String?)
        fun confirmRevoke(inputSmsCode: String)
    }

}
