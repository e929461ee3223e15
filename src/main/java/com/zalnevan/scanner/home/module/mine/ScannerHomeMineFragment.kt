/*
 * Drives the "mine" tab. onViewInitialized wires every row's tap handler, then keeps the header,
 * binding rows and VIP views in step with the account. Two UserSession LiveData streams feed
 * refreshHomeMineViews and refreshHomeMineVipTag, and both are also called once directly so the
 * tab is filled before any emission. Each refresh reads login and VIP state from UserCenter and
 * UserSession at draw time and sets visibility in both branches, instead of remembering earlier
 * values. A tap counter with a timestamp opens ScannerBackdoorActivity after rapid taps, and two
 * dialogs handle the customer-service jump and the unbind confirmation.
 */
package com.zalnevan.scanner.home.module.mine

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.Spannable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.analytics.EventReporter
import scanner.binding.HomeMineBinding
import coupon.cache.CouponStorage
import app.feedback.FeedbackLauncher2
import app.image.load
import listener.DebouncedClickListener
import app.config2.RemoteConfig
import request.VipRequestConfig
import app.account2.UserSession
import update.AppUpdater
import app.usercenter2.UserCenter
import com.zalnevan.scanner.R
import com.zalnevan.scanner.home.ScannerTabBaseFragment
import com.zalnevan.scanner.home.helper.WeChatServiceHelper
import com.zalnevan.scanner.module.coupon.RecordRedPacketActivity
import com.zalnevan.scanner.module.ucenter.objects.ScannerUserVIPInfo
import com.zalnevan.scanner.module.uservip.ScannerMireRenActivity
import com.zalnevan.scanner.usual.utils.TextHelper
import com.zalnevan.scanner.usual.widget.ScannerUsualImageDialog
import com.dordenia.common.profile.objects.AccountProfile
import com.dordenia.common.utils.AppDeviceUtils
import com.dordenia.common.utils.AppUtils
import com.dordenia.common.utils.SpanTextBuilder
import com.dordenia.common.utils.ToastUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Description: 我的页面
 */
class ScannerHomeMineFragment : ScannerTabBaseFragment<HomeMineBinding>() {

    /**
     * 短时间内点击超过5次,就到后门看后门页面
     */
    private var mClickCount: Int = 0
    /**
     * Time of the previous backdoor tap in milliseconds. It starts at 0, so the first tap after
     * creation always restarts the count at 1.
     */
    private var mClickTime: Long = 0L

    /**
     * Created in onViewInitialized before the upgrade row gets its listener, so it is already set
     * by the time checkUpdate can be tapped.
     */
    private var mUpdateExecutor: AppUpdater? = null

    /**
     * The Chinese prefix is not an ASCII letter, so SimpleDateFormat treats it as literal text.
     * Only the year-month-day part is filled from the date.
     */
    private val mOverdueFormat = SimpleDateFormat("有效期：yyyy-MM-dd", Locale.getDefault())

    override fun provideStatusBarView(): View {
        return binding.mineStatusHolder
    }

    override fun isStatusBarDarkMode(): Boolean {
        return true
    }

    /**
     * Runs each time the tab becomes visible, not only on creation, so the profile is re-requested
     * whenever the user returns to the tab.
     */
    override fun onVisibleToUser() {
        UserSession.refreshProfile()
    }

    @SuppressLint("SetTextI18n")
    override fun onViewInitialized(view: View) {
        // This uses a plain listener rather than DebouncedClickListener, so every tap reaches the
        // counter in showBackdoorPageView.
        binding.mineBackdoorView.setOnClickListener {
            showBackdoorPageView()
        }

        // Silent mode is set once here. The same instance is reused for every manual check from
        // the upgrade row.
        mUpdateExecutor = AppUpdater(requireActivity()).apply {
            setSilentMode(true)
        }

        binding.mineUserContainerView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                dealWithLoginOrUserProfile()
            }
        })

        binding.mineUserIdView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                // The id is read at tap time instead of being parsed from the displayed span.
                // Without a profile id, VipRequestConfig.defaultUserId() is what gets copied.
                val userId = UserCenter.accountProfile?.userId
                    ?: VipRequestConfig.defaultUserId()
                AppDeviceUtils.copyToClipboard(context, userId)
                ToastUtils.showToast("已复制到剪切板")
            }
        })

        binding.mineUserForeverVipView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                ScannerMireRenActivity.openMireRen(context, "mine_renew", 3)
            }
        })

        binding.mineMireRenView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                // This guard uses the same UserSession.isVip() test that refreshHomeMineVipTag
                // uses to show or hide this banner.
                if(!UserSession.isVip()) {
                    ScannerMireRenActivity.openMireRen(context, "mine_pay_banner")
                }
            }
        })

        binding.minePrivilegeContainer.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                // This guard uses hasActiveVip(), matching the test that decides this row's
                // visibility in refreshHomeMineVipTag.
                if(!UserSession.hasActiveVip()) {
                    EventReporter.reportEvent("mine_shengji")
                    ScannerMireRenActivity.openMireRen(context, "mine_privilege")
                }
            }
        })

        binding.mineRedPacketContainer.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                EventReporter.reportEvent("mine_hongbao")
                AppUtils.startActivity(context, RecordRedPacketActivity::class.java)
            }
        })
        binding.mineRedPacketContainer.visibility = View.GONE
        binding.minePhoneContainer.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                // The login-type order here (SMS or isSytaRex first, then WeChat, then neither)
                // matches the order refreshHomeMineViews uses to pick this row's icon and text.
                // The tap therefore acts on what the row shows.
                if (UserCenter.isSmsLogin() || UserCenter.isSytaRex()) {
                    if(UserCenter.isAccountVerified()) {
                        showUnbindWechatTipsDialog()
                    } else {
                        EventReporter.reportEvent("mine_bdwx")
                        UserCenter.setLogoutEnabled(true)
                    }
                } else if (UserCenter.isWechatLogin()) {
                    EventReporter.reportEvent("mine_bdsj")
                    UserCenter.startBindPhoneActivity(context)
                } else {
                    if (!UserCenter.isLoggedIn()) {
                        UserCenter.login(context)
                    }
                }
            }
        })
        // 微信绑定
        binding.mineBwechatContainer.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                // Unlike the phone row, there is no WeChat-login branch. A logged-in account that
                // is neither SMS nor isSytaRex gets no action from this tap.
                if (UserCenter.isSmsLogin() || UserCenter.isSytaRex()) {
                    if(UserCenter.isAccountVerified()) {
                        showUnbindWechatTipsDialog()
                    } else {
                        EventReporter.reportEvent("mine_bdwx")
                        UserCenter.setLogoutEnabled(true)
                    }
                } else if (!UserCenter.isLoggedIn()) {
                    UserCenter.login(context)
                }
            }
        })

        // The version name is prefixed with "V", so a version name of 2.3.1 is shown as V2.3.1.
        binding.mineVersionView.text = "V${AppDeviceUtils.getVersionName(context)}"

        binding.mineUpgradeContainer.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                EventReporter.reportEvent("mine_update")
                mUpdateExecutor?.checkUpdate()
            }
        })

        binding.mineWechatContainer.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                EventReporter.reportEvent("mine_kefu")
                showJumpWechatServerConfirmDialog()
            }
        })
        // The remote value replaces the layout's text only when it is non-null and non-empty.
        // Otherwise the layout's own text stays.
        val contactServerTime = RemoteConfig.getContactServerTime()
        if (!contactServerTime.isNullOrEmpty()) {
            binding.mineWechatDesc.text = contactServerTime
        }

        binding.mineFeedbackContainer.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                EventReporter.reportEvent("my_liuyanban")
                // The launcher is configured again on every tap, before openFeedback, so the token
                // current at tap time is passed as the user id.
                FeedbackLauncher2.apply {
                    setMode(1)
                    setUserId(UserCenter.getToken())
                    setTheme(R.style.ScannerFeedbackTheme)
                    openFeedback(context)
                }
            }
        })

        binding.mineProblemContainer.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                EventReporter.reportEvent("mine_qa")
                AppUtils.startActivity(context, ScannerProblemsActivity::class.java)
            }
        })

        binding.mineAboutusContainer.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                EventReporter.reportEvent("mine_aboutus")
                AppUtils.startActivity(context, ScannerAboutUsActivity::class.java)
            }
        })

        // 使用视频
        binding.mineVideoContainer.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                EventReporter.reportEvent("mine_video")
                AppUtils.startActivity(context, ScannerVideoGuideActivity::class.java)
            }
        })

        // Both observers are tied to this fragment's lifecycle. LiveData delivers to them only
        // while it is started and removes them when it is destroyed.
        UserSession.observeProfile().observe(this) {
            refreshHomeMineViews(it)
        }
        UserSession.observeVipInfo().observe(this) {
            // The VIP LiveData carries a pair, and only its first element is used here.
            refreshHomeMineVipTag(it?.first)
            // The coupon count is redrawn on every VIP change as well as on first load. No other
            // observer in this class updates it.
            refreshCouponViews()
        }
        // 首次加载立即刷新
        refreshHomeMineViews(UserCenter.accountProfile)
        refreshHomeMineVipTag(UserSession.getCurrentVipInfo())
        refreshCouponViews()
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): HomeMineBinding {
        return HomeMineBinding.inflate(inflater, parent, attachToParent)
    }

    /**
     * 1. 当前登录状态且未登录,处理登录
     * 2. 其他情况,进入个人中心
     */
    private fun dealWithLoginOrUserProfile() {
        // A logged-in user goes to the profile screen. Otherwise the login event is reported and
        // login starts; no profile screen is opened.
        if (UserCenter.isLoggedIn()) {
            UserCenter.openProfile(context, true, true)
        } else {
            EventReporter.reportEvent("mine_login")
            UserCenter.login(context)
        }
    }

    /**
     * This is rebuilt on every read, so it picks up the current profile id. The result is "ID: ",
     * the id, two spaces, then "复制" in the given color. With no profile id,
     * VipRequestConfig.fallbackUserId() is shown.
     */
    private val userIDShowString: Spannable
        get() {
            val idString = UserCenter.accountProfile?.userId ?: VipRequestConfig.fallbackUserId()
            val builder = SpanTextBuilder()
            builder.appendText("ID: ")
            builder.appendText(idString)
            builder.appendText("  ")
            builder.appendColor("复制", Color.parseColor("#227CFE"))
            return builder.build()
        }

    @SuppressLint("SetTextI18n")
    private fun refreshCouponViews() {
        // A null coupon list counts as 0, so the label reads "0张" rather than failing.
        val available = CouponStorage.getUnusedCoupons()?.size ?: 0
        binding.mineRedPacketExtra.text = "${available}张"
    }

    private fun refreshHomeMineViews(profile: AccountProfile?) {
        // 加载头像
        if (!profile?.avatarUrl.isNullOrEmpty()) {
            binding.mineUserAvatarView.load(profile?.avatarUrl)
        } else {
            binding.mineUserAvatarView.setImageResource(R.mipmap.scanner_user_login_avatar)
        }

        // 是否为VIP会员
        val isVip = UserSession.hasActiveVip()

        // Logged-out users return here, before the nickname and login-type rows are touched.
        // refreshHomeMineVipTag applies the same logged-out header, so the result is the same
        // whichever refresh runs last.
        if (!UserCenter.isLoggedIn()) {
            binding.minePhoneExtra.text = null
            if (isVip) {
                // VIP用户条件性显示ID
                binding.mineUserNameView.text = "超级会员"
                binding.mineUserIdView.visibility = View.VISIBLE
                binding.mineUserIdView.text = userIDShowString
                binding.minePhoneContainer.visibility = View.VISIBLE
                binding.minePhoneText.text = "绑定手机号"
                binding.mineBwechatContainer.visibility = View.VISIBLE
            } else {
                // 非VIP用户
                binding.mineUserNameView.text = "登录/注册"
                binding.mineUserIdView.visibility = View.GONE
                binding.minePhoneContainer.visibility = View.GONE
                binding.mineBwechatContainer.visibility = View.GONE
            }
            return
        }

        // On the logged-in path the WeChat-binding row is always hidden. Binding is reached
        // through the phone row, whose meaning changes with the login type below.
        binding.mineBwechatContainer.visibility = View.GONE
        val nickName = profile?.nickname.orEmpty()
        binding.mineUserNameView.text = nickName
        binding.mineUserIdView.visibility = View.VISIBLE
        binding.mineUserIdView.text = userIDShowString
        binding.minePhoneContainer.visibility = View.VISIBLE

        // For SMS or isSytaRex logins the row offers WeChat binding and shows the profile nickname
        // once verified. For WeChat logins it offers phone binding instead.
        if (UserCenter.isSmsLogin() || UserCenter.isSytaRex()) {
            binding.minePhoneImage.setImageResource(R.mipmap.mine_icon_wechat)
            if(UserCenter.isAccountVerified()) {
                binding.minePhoneText.text = "已绑定微信"
                binding.minePhoneExtra.text = profile?.nickname
            } else {
                binding.minePhoneText.text = "绑定微信"
                binding.minePhoneExtra.text = null
            }
        } else if (UserCenter.isWechatLogin()) {
            binding.minePhoneImage.setImageResource(R.mipmap.mine_icon_phone)
            if (UserCenter.hasPhone()) {
                binding.minePhoneText.text = "已绑定手机号"
                // The phone number is passed through TextHelper.maskPhone before display. A null
                // phone is handed to it unchanged.
                binding.minePhoneExtra.text = TextHelper.maskPhone(profile?.phone)
            } else {
                binding.minePhoneText.text = "绑定手机号"
                binding.minePhoneExtra.text = null
            }
        } else {
            // When the login type matches none of the checks, the row is hidden, so its tap
            // handler's final branch cannot be reached from here.
            binding.minePhoneContainer.visibility = View.GONE
        }
    }

    @SuppressLint("SetTextI18n")
    private fun refreshHomeMineVipTag(info: ScannerUserVIPInfo?) {
        // VIP用户
        val isVip = UserSession.hasActiveVip()
        // 已登录用户
        val isLogin = UserCenter.isLoggedIn()
        // A null info skips straight to the else branch, because the safe call yields null and
        // null == true is false. Calls to info.i(), info.g() and info.e() therefore only happen on
        // a non-null info.
        if (info?.j() == true) {
            binding.mineUserVipTag.visibility = View.VISIBLE
            if (info.i()) {
                // 已过期
                binding.mineUserVipEndDateView.text = "已过期"
                binding.mineUserVipEndDateView.setTextColor(Color.parseColor("#999999"))
                binding.mineUserVipTag.setImageResource(R.mipmap.mine_icon_vip_outdate)
                // 续费入口文本隐藏
                binding.mineUserForeverVipView.visibility = View.GONE
            } else {
                binding.mineUserVipTag.setImageResource(R.mipmap.mine_icon_vip_tag)
                if (info.g()) {
                    // 永久有效
                    binding.mineUserVipEndDateView.text = "超级会员永久有效"
                    binding.mineUserVipEndDateView.setTextColor(Color.parseColor("#9A4000"))
                    binding.mineUserForeverVipView.visibility = View.GONE
                } else {
                    // info.e() is passed to Date(long), which reads it as milliseconds since the
                    // epoch. The result is the literal prefix followed by that day's
                    // year-month-day. Only this branch shows the renew entry.
                    binding.mineUserVipEndDateView.text = mOverdueFormat.format(Date(info.e()))
                    binding.mineUserVipEndDateView.setTextColor(Color.parseColor("#9A4000"))
                    binding.mineUserForeverVipView.visibility = View.VISIBLE
                }
            }
        } else {
            binding.mineUserVipTag.visibility = View.GONE
            binding.mineUserForeverVipView.visibility = View.GONE
            if (isLogin) {
                binding.mineUserVipEndDateView.text = "开通会员尊享全部特权"
                binding.mineUserVipEndDateView.setTextColor(Color.parseColor("#999999"))
            } else {
                binding.mineUserVipEndDateView.text = "登录后体验更多功能"
                binding.mineUserVipEndDateView.setTextColor(Color.parseColor("#999999"))
            }
        }
        // The banner follows UserSession.isVip(), while the privilege and video rows below follow
        // hasActiveVip(). The two checks are independent, so they can disagree.
        if(UserSession.isVip()) {
            // VIP用户隐藏开通Banner
            binding.mineMireRenView.visibility = View.GONE
        } else {
            // 非VIP用户显示开通Banner
            binding.mineMireRenView.visibility = View.VISIBLE
        }
        // The privilege row and the video row are shown exclusively: exactly one of them is
        // visible after each refresh.
        if (isVip) {
            binding.minePrivilegeContainer.visibility = View.GONE
            binding.mineVideoContainer.visibility = View.VISIBLE
        } else {
            binding.minePrivilegeContainer.visibility = View.VISIBLE
            binding.mineVideoContainer.visibility = View.GONE
        }
        // This repeats the logged-out header from refreshHomeMineViews, because a VIP emission can
        // arrive after the profile one and change isVip.
        if (!isLogin) {
            if (isVip) {
                // VIP用户条件性显示ID
                binding.mineUserNameView.text = "超级会员"
                binding.mineUserIdView.visibility = View.VISIBLE
                binding.mineUserIdView.text = userIDShowString
                binding.minePhoneContainer.visibility = View.VISIBLE
                binding.minePhoneText.text = "绑定手机号"
                binding.mineBwechatContainer.visibility = View.VISIBLE
            } else {
                // 非VIP用户
                binding.mineUserNameView.text = "登录/注册"
                binding.mineUserIdView.visibility = View.GONE
                binding.minePhoneContainer.visibility = View.GONE
                binding.mineBwechatContainer.visibility = View.GONE
            }
        }
    }

    private fun showBackdoorPageView() {
        val now = System.currentTimeMillis()
        // The gap is measured between consecutive taps, not from the first tap. For taps at 0,
        // 200, 400, 600 and 800 ms, every gap is 200 ≤ 300, so the count reaches 5 on the fifth
        // tap. Any pause over 300 ms restarts the count at 1.
        if (now - mClickTime > INTERVAL_CLICK_TIME) {
            mClickCount = 1
        } else {
            mClickCount++
            if (mClickCount >= 5) {
                AppUtils.startActivity(context, ScannerBackdoorActivity::class.java)
                mClickCount = 0
            }
        }
        mClickTime = now
    }

    private fun showJumpWechatServerConfirmDialog() {
        val dialog = ScannerUsualImageDialog()
        dialog.showTitle = false
        dialog.contentString = "将跳转至\"微信\"打开客服聊天窗口"
        dialog.contentGravity = Gravity.CENTER
        dialog.showCancel = true
        dialog.onDialogCallback = object : ScannerUsualImageDialog.DialogCallback2 {
            override fun onConfirm() {
                WeChatServiceHelper.openCustomerService(context)
            }
        }
        dialog.show(childFragmentManager, "confirm_kefu")
    }

    private fun showUnbindWechatTipsDialog() {
        // If the tab is not visible, the tap does nothing and no dialog is shown.
        if (!isVisibleToUser) return
        ScannerUsualImageDialog().apply {
            setTitleString("解除绑定微信")
            contentString = "是否解除绑定微信?"
            onDialogCallback = UnbindWechatCallback()
        }.show(childFragmentManager, "unbind_wx")
    }

    companion object {
        private const val INTERVAL_CLICK_TIME = 300L
    }

    private class UnbindWechatCallback : ScannerUsualImageDialog.DialogCallback2 {
        override fun onConfirm() {
            // Confirming only sets a flag on UserCenter. The row text changes only when a later
            // profile or VIP refresh redraws it.
            UserCenter.setRevokeEnabled(true)
        }
    }

}
