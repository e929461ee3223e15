/*
 * Drives a login screen with three routes: SMS code, WeChat and one-key login. The SMS route runs
 * in two stages: a valid phone number launches a verification activity, and its random and ticket
 * strings go with the phone to the view model to request a code. The returned code id arrives
 * through the smsCodeId LiveData, locks the code button for 60 seconds, and is later paired with
 * the typed code for loginWithSmsCode. Both third-party helpers report through one shared callback
 * into loginResult, so their outcomes reach handleLoginResult. mLoginSuccess is the flag handed to
 * LoginManager whenever the screen closes.
 */
package com.zalnevan.uc.login

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.format.DateUtils
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import app.account3.PhoneUtils
import app.login.LoginCallback
import app.login.LoginManager
import app.login.LoginViewModel
import app.login.SytaRexHelper
import app.login.WechatLoginHelper
import app.resource.ResourceUtils
import com.zalnevan.uc.R
import com.zalnevan.uc.verify.JBVerifyActivity
import com.zalnevan.uc.widget.JBUserCommonDialog
import com.dordenia.common.app.KiiBaseActivity
import com.dordenia.common.utils.AppDeviceUtils
import com.dordenia.common.utils.ToastUtils
import span.PrivacyClickableSpan
import listener.DebouncedClickListener
import sytarex.StandardAuthUi
import ui.binding.LoginBinding

/**
 * 登录页面，提供手机验证码登录 / 微信登录 / 一键登录三种方式
 */
class JBUserCenterLoginActivity : KiiBaseActivity<LoginBinding>() {

    /**
     * Scoped to this activity by the viewModels delegate; initViews observes its smsCodeId and
     * loginResult, and loginWithSmsCode also reads smsCodeId directly.
     */
    private val mLoginViewModel: LoginViewModel by viewModels()

    // 三方登录辅助类
    private val mThirdPartyLoginHelper: WechatLoginHelper
    /**
     * Both helpers are assigned in the init block, which must come after mOtherTypeLoginCallback
     * in the class body: Kotlin runs property initializers and init blocks in textual order, so an
     * earlier init would pass an unset callback.
     */
    private val mSytaRexHelper: SytaRexHelper

    // 短信验证码获取倒计时 60 秒
    private val mSmsCodeCountDownTimer: CountDownTimer = object : CountDownTimer(60 * DateUtils.SECOND_IN_MILLIS, DateUtils.SECOND_IN_MILLIS) {

        // The label is the seconds left by integer division, so 42,700 ms remaining shows as 42s.
        @SuppressLint("SetTextI18n")
        override fun onTick(millisUntilFinished: Long) {
            // Guards view access in case a tick lands after the screen stopped being active.
            if (!isActive()) {
                return
            }
            binding.smscodeButtonView.text = "${millisUntilFinished / DateUtils.SECOND_IN_MILLIS}s"
        }

        // Unlocks the button and restores its label, undoing the lock set in handleSmsCodeResult.
        override fun onFinish() {
            if (!isActive()) {
                return
            }
            setSmsButtonEnabled(true)
        }
    }

    // 触发登录结果
    private var mLoginSuccess: Boolean = false

    /**
     * Extras from the launching intent, passed unchanged to each login call.
     */
    private var mExtraBundle: Bundle? = null

    /**
     * 其他登录方式-总回调
     */
    private val mOtherTypeLoginCallback = object : LoginCallback {

        // Code 2 is dropped without posting anything; 0 becomes success and any other code
        // failure, each carrying msg into loginResult.
        override fun onLoginResult(code: Int, msg: String?) {
            if (code == 2) {
                return
            }
            mLoginViewModel.setLoginResult(Pair(code == 0, msg))
        }
    }

    init {
        mThirdPartyLoginHelper = WechatLoginHelper()
        mThirdPartyLoginHelper.setCallback(mOtherTypeLoginCallback)
        mSytaRexHelper = SytaRexHelper()
        mSytaRexHelper.setCallback(mOtherTypeLoginCallback)
    }

    /**
     * Only stores the incoming arguments for the later login calls.
     */
    override fun onParseIntent(args: Bundle?) {
        mExtraBundle = args
    }

    override fun isStatusBarLight(): Boolean {
        return true
    }

    /**
     * Hands the placeholder view from the binding to the base activity as the status bar area.
     */
    override fun getStatusBarView(): View {
        return binding.statusViewHolder
    }

    override fun createBinding(inflater: LayoutInflater): LoginBinding {
        return LoginBinding.inflate(inflater)
    }

    /**
     * 初始化页面
     */
    override fun initViews() {
        // The title back button reports the current login state before finishing, the same exit a
        // successful login takes.
        binding.titleBackView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                finishWithResult()
            }
        })

        // 设置手机号弹出软键盘
        binding.phoneEditText.requestFocus()

        // 设置短信验证码按钮未倒计时的外观，并添加点击事件
        setSmsButtonEnabled(true)
        // The click only starts verification; the code request itself is sent after the
        // verification result returns.
        binding.smscodeButtonView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                requestSmsCode()
            }
        })

        // 添加协议选中框
        binding.protocolView.text = buildProtocolSpannable(ResourceUtils.getString2(R.string.jbuser_login_protocol_read_agree))
        // LinkMovementMethod is what lets the PrivacyClickableSpan ranges in protocolView receive
        // taps.
        binding.protocolView.movementMethod = LinkMovementMethod.getInstance()
        // Tapping the container flips the checkbox, which the SMS and WeChat paths read before
        // proceeding.
        binding.protocolContainer.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                binding.protocolCheckbox.isChecked = !binding.protocolCheckbox.isChecked
            }
        })

        // 添加登录键点击事件
        binding.loginButton.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                loginWithSmsCode()
            }
        })

        // 微信登录
        binding.typeWechatView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                // Without consent, the WeChat attempt waits behind the agreement dialog and runs
                // only if 同意 is pressed; the checkbox itself stays unchecked, so the next attempt
                // asks again.
                if (!binding.protocolCheckbox.isChecked) {
                    showProtocolDialog {
                        mThirdPartyLoginHelper.tryResumeWechatLogin(mExtraBundle)
                    }
                } else {
                    mThirdPartyLoginHelper.tryResumeWechatLogin(mExtraBundle)
                }
            }
        })

        // 一键登录
        binding.typeOnekeyView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                val ret = mSytaRexHelper.startSytaRex(this@JBUserCenterLoginActivity, mExtraBundle, StandardAuthUi())
                // startSytaRex returns false when one-key login cannot start, and only that
                // case shows the toast.
                if (!ret) {
                    ToastUtils.showShortToast("暂无法使用一键登录，请稍后重试")
                }
            }
        })

        // Each code id posted after requestSmsCode is handled here while the activity is at least
        // started.
        mLoginViewModel.smsCodeId.observe(this) { smsId -> handleSmsCodeResult(smsId) }

        // Outcomes posted by mOtherTypeLoginCallback, and any the view model posts itself, end
        // here.
        mLoginViewModel.loginResult.observe(this) { pair -> handleLoginResult(pair) }
    }

    override fun onBackPressed() {
        super.onBackPressed()

        // Reports after the default back handling with whatever mLoginSuccess holds, so backing
        // out before login reports false.
        LoginManager.finishLogin(mLoginSuccess)
    }

    /**
     * Only the WeChat helper gets a release call here; the one-key helper does not.
     */
    override fun onPostDestroy() {
        // 取消短信验证码倒计时
        mSmsCodeCountDownTimer.cancel()

        mThirdPartyLoginHelper.release()
    }

    /**
     * LoginManager hears the result before the activity finishes.
     */
    private fun finishWithResult() {
        LoginManager.finishLogin(mLoginSuccess)
        finish()
    }

    /**
     * 请求短信验证码。请求当前输入的手机号上短信验证码，务必请先输入正确的手机号，否则无法使用！
     */
    private fun requestSmsCode() {
        val phoneString = binding.phoneEditText.text?.toString()
        // isNullOrEmpty runs first so PhoneUtils.isValidPhone only sees a non-null string.
        if (phoneString.isNullOrEmpty() || !PhoneUtils.isValidPhone(phoneString)) {
            ToastUtils.showShortToast("请输入正确的手机号码")
            return
        }
        // 启动验证码页面
        startVerifyActivity()
    }

    /**
     * 处理短信验证码请求结果
     */
    private fun handleSmsCodeResult(smsId: String?) {
        // A null or empty id means the request failed; the button stays enabled so the user can
        // retry.
        if (!smsId.isNullOrEmpty()) {
            ToastUtils.showShortToast("验证码已发送，请查收")
            startSmsCountDown()
            setSmsButtonEnabled(false)
        } else {
            ToastUtils.showShortToast("验证码获取失败，请重试")
        }
    }

    /**
     * 开始短信验证码请求倒计时
     */
    private fun startSmsCountDown() {
        // Cancelling before starting makes a repeat request begin a fresh 60-second run.
        mSmsCodeCountDownTimer.cancel()
        mSmsCodeCountDownTimer.start()
    }

    /**
     * 设置短信验证码请求按钮状态。true：可以点击请求短信验证码；false：正在倒计时，暂不能请求
     */
    private fun setSmsButtonEnabled(enabled: Boolean) {
        binding.smscodeButtonView.isEnabled = enabled
        binding.smscodeButtonView.setTextColor(
            ResourceUtils.getColor2(
                if (enabled) R.color.jbuser_common_white_color
                else R.color.jbuser_thirdly_text_color
            )
        )
        binding.smscodeButtonView.setBackgroundResource(
            if (enabled) R.drawable.jbuser_smscode_button_bg_blue
            else R.drawable.jbuser_smscode_button_bg_grey
        )
        // Only the enabled state resets the label; while disabled, onTick writes the remaining
        // seconds instead.
        if (enabled) {
            binding.smscodeButtonView.setText(R.string.jbuser_login_get_smscode_string)
        }
    }

    private fun loginWithSmsCode() {
        val phoneString = binding.phoneEditText.text?.toString()
        if (phoneString.isNullOrEmpty() || !PhoneUtils.isValidPhone(phoneString)) {
            ToastUtils.showShortToast("请输入正确的手机号码")
            return
        }
        // The key is the id saved from the last code request; without it the typed code is
        // rejected here.
        val smsKey = mLoginViewModel.smsCodeId.value
        val smsCode = binding.smscodeEditText.text?.toString()
        if (smsCode.isNullOrEmpty() || smsKey.isNullOrEmpty()) {
            ToastUtils.showShortToast("请输入正确的短信验证码")
            return
        }
        // 如果没有勾选隐私协议，则需要提醒用户阅读和同意
        if (!binding.protocolCheckbox.isChecked) {
            // Agreeing sends the login with the key and code captured now, not re-read later.
            showProtocolDialog {
                mLoginViewModel.loginWithSmsCode(smsKey, smsCode, mExtraBundle)
            }
            return
        }
        mLoginViewModel.loginWithSmsCode(smsKey, smsCode, mExtraBundle)
    }

    /**
     * The action is bound only to the positive button, so 取消 leaves the pending login unsent.
     */
    private fun showProtocolDialog(callback: View.OnClickListener) {
        val dialog = JBUserCommonDialog()
        dialog.setCancelOutside(false)
        dialog.setTitleString("用户协议")
        dialog.setContentString(buildProtocolSpannable("请先阅读并同意"), Gravity.START)
        dialog.setPositiveString("同意")
        dialog.setNegativeString("取消")
        dialog.setPositiveClickListener(callback)
        dialog.show(supportFragmentManager, "protocol_d")
    }

    private fun buildProtocolSpannable(prefix: String?): Spannable {
        val builder = SpannableStringBuilder()
        // A null prefix falls back to a built-in lead-in text.
        builder.append(prefix ?: "请选阅读并同意")
        // 用户协议
        var start = builder.length
        builder.append(getProtocolName())
        var end = builder.length
        // Argument 0 marks the agreement name; EXCLUSIVE_EXCLUSIVE keeps text appended at either
        // edge, such as the 和 right after, outside the clickable range.
        builder.setSpan(PrivacyClickableSpan(0),
            start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // 中间连接号
        builder.append("和")

        // 隐私协议
        start = builder.length
        builder.append(ResourceUtils.getString2(R.string.jbuser_login_privacy_name))
        end = builder.length
        // Argument 1 marks the privacy name, with start and end recomputed after 和 so the span
        // covers only that name.
        builder.setSpan(PrivacyClickableSpan(1),
            start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.append("。")
        return builder
    }

    private fun getProtocolName(): String {
        var rawName = ResourceUtils.getString2(R.string.jbuser_login_protocol_name)
        // A missing resource falls back to a pattern whose %s takes the app name, so an app called
        // Notes gives 《Notes用户协议》.
        if (rawName.isNullOrEmpty()) {
            rawName = "《%s用户协议》"
        }
        return String.format(rawName, AppDeviceUtils.getAppName(this))
    }

    private fun handleLoginResult(pair: Pair<Boolean, String?>) {
        val success = pair.first
        val message = pair.second
        if (!success) {
            // Shows the supplied message if any, otherwise a default, and keeps the screen open
            // for another try.
            ToastUtils.showShortToast(if (!message.isNullOrEmpty()) message else "登录失败，请稍后重试")
            return
        }
        // 登录成功
        ToastUtils.showCenterToast(if (!message.isNullOrEmpty()) message else "登录成功")
        // Set before finishWithResult so LoginManager receives true.
        mLoginSuccess = true
        finishWithResult()
    }

    // ==================================== 人机验证 ====================================

    private val mCaptchaLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleCaptchaResult(result)
        }

    /**
     * 启动验证页面
     */
    private fun startVerifyActivity() {
        // mCaptchaLauncher is registered while the activity is constructed, before it starts, as
        // registerForActivityResult requires; its result goes to handleCaptchaResult.
        mCaptchaLauncher.launch(Intent(this, JBVerifyActivity::class.java))
    }

    /**
     * 处理验证码
     */
    private fun handleCaptchaResult(result: ActivityResult) {
        val success = result.resultCode == Activity.RESULT_OK
        // Any non-OK result, such as a cancelled verification, leaves both values null, which
        // loginWithVerifyTicket reports as a failure.
        val random: String? = if (success) result.data?.getStringExtra("extra_random_str") else null
        val ticket: String? = if (success) result.data?.getStringExtra("extra_ticket_str") else null
        loginWithVerifyTicket(random, ticket)
    }

    /**
     * 使用验证的ticket，请求短信
     */
    private fun loginWithVerifyTicket(random: String?, ticket: String?) {
        val phoneString = binding.phoneEditText.text?.toString()
        // Only checks that the phone is non-empty; its format was validated before verification
        // was launched.
        if (phoneString.isNullOrEmpty()
            || random.isNullOrEmpty()
            || ticket.isNullOrEmpty()) {
            ToastUtils.showShortToast("验证码获取失败，请稍后重试")
            return
        }
        // 请求短信验证码
        mLoginViewModel.requestSmsCode(phoneString, random, ticket)
    }
}
