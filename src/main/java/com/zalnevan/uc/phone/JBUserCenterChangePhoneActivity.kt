/*
 * Runs the change-phone flow: the new number is checked, a captcha page is launched for a random
 * string and ticket, those three values request an SMS code through the view model, and the code
 * plus the returned SMS id change the phone. The activity holds no flow state of its own. The SMS
 * id lives in the view model's LiveData, and changePhone reads it back from there. A 60-second
 * timer locks the "get code" button after each successful send, and a success value from the view
 * model closes the page.
 */
package com.zalnevan.uc.phone

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.CountDownTimer
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import app.account.PhoneChangeViewModel
import app.account3.PhoneUtils
import app.resource.ResourceUtils
import com.zalnevan.uc.R
import com.zalnevan.uc.verify.JBVerifyActivity
import com.dordenia.common.app.KiiBaseActivity
import com.dordenia.common.utils.ToastUtils
import listener.DebouncedClickListener
import ui.binding.ChangePhoneBinding

/**
 * 更换手机号页面：新手机号 → 人机验证 → 短信验证码 → 更换
 */
class JBUserCenterChangePhoneActivity : KiiBaseActivity<ChangePhoneBinding>() {

    /**
     * Created through viewModels(), so the SMS id it holds outlives a rebuild of the activity.
     */
    private val mPhoneChangeViewModel: PhoneChangeViewModel by viewModels()

    // 短信验证码获取倒计时 60 秒
    private val mSmsCodeCountDownTimer: CountDownTimer = object : CountDownTimer(60 * DateUtils.SECOND_IN_MILLIS, DateUtils.SECOND_IN_MILLIS) {

        @SuppressLint("SetTextI18n")
        override fun onTick(millisUntilFinished: Long) {
            // Ticks can still arrive while the page is closing, so each callback checks isActive()
            // before it touches the views.
            if (!isActive()) {
                return
            }
            // Integer division drops the fraction: 59,400 ms left shows "59s", and 999 ms left
            // shows "0s".
            binding.smscodeGetView.text = "${millisUntilFinished / DateUtils.SECOND_IN_MILLIS}s"
        }

        override fun onFinish() {
            if (!isActive()) {
                return
            }
            // Unlocks the button and puts back the "get code" text once the countdown ends.
            setSmsButtonEnabled(true)
        }
    }

    /**
     * Registered in a field initializer, so the launcher exists before the activity starts, as the
     * Activity Result API requires.
     */
    private val mCaptchaLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleCaptchaResult(result)
        }

    override fun isStatusBarLight(): Boolean {
        return true
    }

    override fun getStatusBarView(): View {
        return binding.statusViewHolder
    }

    override fun createBinding(inflater: LayoutInflater): ChangePhoneBinding {
        return ChangePhoneBinding.inflate(inflater)
    }

    override fun initViews() {
        binding.titleBackView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                finish()
            }
        })

        binding.phoneEditText.requestFocus()
        // Sets the button's enabled colour and text before any countdown has run.
        setSmsButtonEnabled(true)
        binding.smscodeGetView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                requestSmsCode()
            }
        })
        binding.confirmButton.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                changePhone()
            }
        })

        // A non-empty SMS id starts the countdown, and an empty one shows the failure toast.
        mPhoneChangeViewModel.getSmsCodeId().observe(this) { smsId -> handleSmsCodeResult(smsId) }
        // Only a true value closes the page; null and false are ignored.
        mPhoneChangeViewModel.getChangeSuccess().observe(this) { success ->
            if (success == true) {
                finish()
            }
        }
    }

    override fun onPostDestroy() {
        mSmsCodeCountDownTimer.cancel()
    }

    /**
     * Checks the number before the captcha page opens, so an invalid number never costs a captcha.
     */
    private fun requestSmsCode() {
        val phoneString = binding.phoneEditText.text?.toString()
        if (phoneString.isNullOrEmpty() || !PhoneUtils.isValidPhone(phoneString)) {
            ToastUtils.showShortToast("请输入正确的手机号码")
            return
        }
        // 启动验证码页面
        mCaptchaLauncher.launch(Intent(this, JBVerifyActivity::class.java))
    }

    /**
     * A captcha result counts only when it is RESULT_OK and carries both a random string and a
     * ticket. A cancel, or a missing extra, falls through to the failure toast. The phone is read
     * from the field again at this point, so it is whatever the field holds when the captcha page
     * returns.
     */
    private fun handleCaptchaResult(result: ActivityResult) {
        val success = result.resultCode == Activity.RESULT_OK
        val random: String? = if (success) result.data?.getStringExtra(JBVerifyActivity.EXTRA_RANDOM_STR) else null
        val ticket: String? = if (success) result.data?.getStringExtra(JBVerifyActivity.EXTRA_TICKET_STR) else null
        val phoneString = binding.phoneEditText.text?.toString()
        if (phoneString.isNullOrEmpty() || random.isNullOrEmpty() || ticket.isNullOrEmpty()) {
            ToastUtils.showShortToast("验证码获取失败，请稍后重试")
            return
        }
        mPhoneChangeViewModel.requestSmsCode(phoneString, random, ticket)
    }

    private fun handleSmsCodeResult(smsId: String?) {
        if (!smsId.isNullOrEmpty()) {
            ToastUtils.showShortToast("验证码已发送，请查收")
            // Cancelling first makes a second send start the count again from 60 rather than run
            // two timers.
            mSmsCodeCountDownTimer.cancel()
            mSmsCodeCountDownTimer.start()
            setSmsButtonEnabled(false)
        } else {
            ToastUtils.showShortToast("验证码获取失败，请重试")
        }
    }

    /**
     * The disabled state only changes the colour; its text is then written by onTick.
     */
    private fun setSmsButtonEnabled(enabled: Boolean) {
        binding.smscodeGetView.isEnabled = enabled
        binding.smscodeGetView.setTextColor(
            ResourceUtils.getColor2(
                if (enabled) R.color.jbuser_common_blue_color
                else R.color.jbuser_thirdly_text_color
            )
        )
        if (enabled) {
            binding.smscodeGetView.setText(R.string.jbuser_login_get_smscode_string)
        }
    }

    /**
     * Needs both the typed code and the SMS id of the last successful request. Before any send,
     * the id is null, and the code toast is shown instead.
     */
    private fun changePhone() {
        val phoneString = binding.phoneEditText.text?.toString()
        if (phoneString.isNullOrEmpty() || !PhoneUtils.isValidPhone(phoneString)) {
            ToastUtils.showShortToast("请输入正确的手机号码")
            return
        }
        val smsKey = mPhoneChangeViewModel.getSmsCodeId().value
        val smsCode = binding.smscodeEditText.text?.toString()
        if (smsCode.isNullOrEmpty() || smsKey.isNullOrEmpty()) {
            ToastUtils.showShortToast("请输入正确的短信验证码")
            return
        }
        mPhoneChangeViewModel.changePhone(phoneString, smsKey, smsCode)
    }
}
