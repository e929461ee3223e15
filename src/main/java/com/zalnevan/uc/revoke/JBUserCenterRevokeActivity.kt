/*
 * Runs account revocation: a reason is picked from a list, the account's bound phone is confirmed
 * by captcha, and an SMS code is then entered in JBUserCenterRevokeDialog. The view model carries
 * the SMS id and the final verify result as LiveData, and this activity observes both. The captcha
 * result is combined with mRevokePhone, which startRevoke stores, to request the SMS. The first
 * SMS id opens the dialog, and later ids restart its countdown. The dialog talks back through
 * mRevokeListener, which is also reattached to a dialog the fragment manager restores.
 */
package com.zalnevan.uc.revoke

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.account3.AccountManager
import app.account3.BaseRecyclerAdapter
import app.revoke.RevokeAccountViewModel
import app.revoke.RevokeReasonAdapter
import app.usercenter2.UserCenter
import com.zalnevan.uc.verify.JBVerifyActivity
import com.dordenia.common.app.KiiBaseActivity
import com.dordenia.common.utils.ToastUtils
import listener.DebouncedClickListener
import ui.binding.RevokeActivityBinding

/**
 * 注销账号页面：选择注销原因 → 人机验证 → 短信验证码（JBUserCenterRevokeDialog）→ 注销
 */
class JBUserCenterRevokeActivity : KiiBaseActivity<RevokeActivityBinding>() {

    private val mRevokeViewModel: RevokeAccountViewModel by viewModels()

    private var mReasonAdapter: RevokeReasonAdapter? = null

    /**
     * Kept so that a later SMS id can reach an open dialog instead of stacking a second one.
     */
    private var mRevokeDialog: JBUserCenterRevokeDialog? = null

    // 注销时验证码发往的手机号
    private var mRevokePhone: String? = null

    /**
     * Registered in a field initializer, so the launcher exists before the activity starts.
     */
    private val mCaptchaLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleCaptchaResult(result)
        }

    private val mRevokeListener = object : JBUserCenterRevokeDialog.RevokeListener {
        // A resend from the dialog runs the captcha again. The phoneNumber argument is not used,
        // because the SMS goes to mRevokePhone.
        override fun requestSmsCode(phoneNumber: String?) {
            startVerifyActivity()
        }

        override fun confirmRevoke(inputSmsCode: String) {
            // Sends the latest SMS id held by the view model, which can be null, with the typed
            // code.
            mRevokeViewModel.verifyRevokeSmsCode(AccountManager.getAccountId(), mRevokeViewModel.smsCodeId.value, inputSmsCode)
        }
    }

    override fun isStatusBarLight(): Boolean {
        return true
    }

    override fun getStatusBarView(): View {
        return binding.statusViewHolder
    }

    override fun createBinding(inflater: LayoutInflater): RevokeActivityBinding {
        return RevokeActivityBinding.inflate(inflater)
    }

    override fun initViews() {
        binding.titleBackView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                finish()
            }
        })

        val adapter = RevokeReasonAdapter(this)
        adapter.setOnItemClickListener(object : BaseRecyclerAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // The chosen reason is kept only as the adapter's selectedPosition.
                adapter.selectedPosition = position
            }
        })
        mReasonAdapter = adapter
        binding.reasonRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.reasonRecyclerView.adapter = adapter

        binding.revokeConfirmButton.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                startRevoke()
            }
        })

        (supportFragmentManager.findFragmentByTag("revoke_confirm_d") as? JBUserCenterRevokeDialog)?.let { restored ->
            restored.setRevokeListener(mRevokeListener)
            mRevokeDialog = restored
        }
        // Every SMS id, empty or not, goes to handleSmsCodeResult, and every verify result, null
        // included, goes to handleRevokeResult.
        mRevokeViewModel.smsCodeId.observe(this) { smsId -> handleSmsCodeResult(smsId) }
        mRevokeViewModel.verifyResult.observe(this) { success -> handleRevokeResult(success) }
    }

    private fun startRevoke() {
        // The SMS confirmation goes to the account's phone, so an account without one binds first.
        val phone = UserCenter.accountProfile?.phone
        // Without a bound phone the flow stops here, and the bind-phone page is opened instead.
        if (phone.isNullOrEmpty()) {
            ToastUtils.showShortToast("请先绑定手机号")
            UserCenter.startBindPhoneActivity(this)
            return
        }
        // Stored for handleCaptchaResult, which runs after the captcha page returns.
        mRevokePhone = phone
        startVerifyActivity()
    }

    /**
     * 启动验证页面
     */
    private fun startVerifyActivity() {
        mCaptchaLauncher.launch(Intent(this, JBVerifyActivity::class.java))
    }

    private fun handleCaptchaResult(result: ActivityResult) {
        val success = result.resultCode == Activity.RESULT_OK
        val random: String? = if (success) result.data?.getStringExtra(JBVerifyActivity.EXTRA_RANDOM_STR) else null
        val ticket: String? = if (success) result.data?.getStringExtra(JBVerifyActivity.EXTRA_TICKET_STR) else null
        // A captcha result with no stored phone, a cancel, or a missing extra all give the same
        // failure toast.
        val phone = mRevokePhone
        if (phone.isNullOrEmpty() || random.isNullOrEmpty() || ticket.isNullOrEmpty()) {
            ToastUtils.showShortToast("验证码获取失败，请稍后重试")
            return
        }
        mRevokeViewModel.requestRevokeSmsCode(phone, random, ticket)
    }

    private fun handleSmsCodeResult(smsId: String?) {
        if (smsId.isNullOrEmpty()) {
            ToastUtils.showShortToast("验证码获取失败，请重试")
            return
        }
        // A resend from the open dialog restarts its countdown; otherwise the dialog opens with it
        // running.
        val shownDialog = mRevokeDialog
        // An open dialog is reused, so a resend does not stack a second dialog.
        if (shownDialog != null && shownDialog.isDialogActive()) {
            shownDialog.setCurrentRequestedSms(true)
            return
        }
        val dialog = JBUserCenterRevokeDialog()
        // Each new dialog gets the phone and listener before show, and the dialog is recorded
        // under the same tag that initViews looks up.
        dialog.setCurrentPhoneNumber(mRevokePhone)
        dialog.setRevokeListener(mRevokeListener)
        dialog.setCurrentRequestedSms(true)
        mRevokeDialog = dialog
        dialog.show(supportFragmentManager, "revoke_confirm_d")
    }

    private fun handleRevokeResult(success: Boolean?) {
        // Only true counts as revoked; false and null both show the retry toast, and the page
        // stays open.
        if (success == true) {
            // AccountApi has already cleared the account and told the listeners.
            ToastUtils.showCenterToast("账号已注销")
            finish()
        } else {
            ToastUtils.showShortToast("注销失败，请检查验证码后重试")
        }
    }
}
