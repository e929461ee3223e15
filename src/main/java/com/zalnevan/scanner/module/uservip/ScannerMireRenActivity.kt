/*
 * Runs the VIP purchase page from load to payment or exit. initViews wires the views, observes
 * mViewModel.vipProducts and starts the load. The load result fills VipProductAdapter, and each
 * selection rewrites the bottom price texts through refreshSelectedProduct. mPayMethod is the
 * shared pay choice: selectPayMethod writes it, while startPay and the exit dialog read it.
 * startPay builds a PayRequest and an executor that report back through mPayCallback. Toolbar back
 * and system back both go through exitPage, which uses mExitDialogShown to offer the charge-exit
 * dialog at most once.
 */
package com.zalnevan.scanner.module.uservip

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.account2.UserSession
import app.analytics.EventIds
import app.analytics.PayEventKeys
import app.analytics.EventReporter
import app.mireren.PrivilegeAdapter
import app.mireren.UserPraiseAdapter
import app.mireren.VipProductAdapter
import app.pay2.PayCallback
import app.pay2.PayChannel
import app.pay2.PayMethod
import app.pay2.PayRequest
import app.usercenter2.UserCenter
import app.vip2.VipViewModel
import app.vipconfig.VipRequestConfig
import com.dordenia.common.app.KiiBaseActivity
import com.dordenia.common.utils.ToastUtils
import com.zalnevan.scanner.module.ucenter.objects.ScannerVIPProduct
import com.zalnevan.scanner.module.uservip.widget.ScannerChargeExitDialog
import com.zalnevan.scanner.module.uservip.widget.ScannerMemberServDialog
import listener.DebouncedClickListener
import pay.executor.PayExecutor
import scanner.binding.MireRenBinding

/**
 * The VIP page: the plans from VipRepository, the chosen plan's price, the privileges and user
 * praise, the pay method, the VIP agreement, and a last offer (the charge-exit dialog) when the
 * user leaves without paying. Buying goes through PayRequest and its PayExecutor.
 */
class ScannerMireRenActivity : KiiBaseActivity<MireRenBinding>() {

    /**
     * Obtained through viewModels(), so it is scoped to this activity and kept across
     * configuration changes.
     */
    private val mViewModel: VipViewModel by viewModels()

    // where the page was opened from, reported with the page's events
    private var mSource: String? = null
    // the optional number the opener passed (a coupon id or a plan type)
    private var mExtraValue: Int = 0

    /**
     * Set in initViews; until then the safe calls in the load, pay and exit paths do nothing.
     */
    private var mProductAdapter: VipProductAdapter? = null
    /**
     * Alipay by default; it changes only through selectPayMethod.
     */
    private var mPayMethod: Int = PayMethod.ALIPAY
    /**
     * Holds the executor of the latest payment attempt; each startPay replaces it.
     */
    private var mPayExecutor: PayExecutor? = null
    /**
     * Once true, exitPage closes the page directly.
     */
    private var mExitDialogShown = false

    /**
     * One callback shared by every executor that startPay creates.
     */
    private val mPayCallback = object : PayCallback {
        // After success the VIP state is fetched again before the page closes.
        override fun onSuccess() {
            ToastUtils.showShortToast("支付成功")
            UserSession.refreshVipInfo(true)
            finish()
        }

        // The page stays open, so the user can choose again.
        override fun onCancel() {
            ToastUtils.showShortToast("支付已取消")
        }

        override fun onComplete() {
            // No final answer yet: the VIP state is fetched again in case the payment went through.
            UserSession.refreshVipInfo(true)
        }

        override fun onFailure(errorCode: Int, errorMsg: String?) {
            // 6: WeChat Pay was chosen but WeChat is not installed
            ToastUtils.showShortToast(if (errorCode == 6) "请先安装微信客户端" else "支付失败，请稍后重试")
        }
    }

    /**
     * Without a bundle the source is null and the value 0.
     */
    override fun onParseIntent(bundle: android.os.Bundle?) {
        mSource = bundle?.getString(EXTRA_SOURCE)
        mExtraValue = bundle?.getInt(EXTRA_VALUE, 0) ?: 0
    }

    override fun createBinding(inflater: LayoutInflater): MireRenBinding {
        return MireRenBinding.inflate(inflater)
    }

    override fun isStatusBarLight(): Boolean = true

    override fun getStatusBarView(): View = binding.mireRenTitleBar

    override fun initViews() {
        // The open event is reported first, tagged with the opener's source like every event on
        // this page.
        EventReporter.reportEvent(EventIds.appczyOpen, mSource)
        binding.mireRenTitleBar.setNavigationOnClickListener { exitPage() }
        // The callback is enabled from the start and tied to this activity's lifecycle, so system
        // back never closes the page directly.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                exitPage()
            }
        })

        // 会员套餐
        val productAdapter = VipProductAdapter(this)
        // canSelect always allows the pick; each pick refreshes the bottom bar.
        productAdapter.setListener(object : VipProductAdapter.SelectListener {
            override fun canSelect(product: ScannerVIPProduct?): Boolean = true

            override fun onProductSelected(product: ScannerVIPProduct?) {
                refreshSelectedProduct()
            }
        })
        mProductAdapter = productAdapter
        // Plans scroll sideways in one row.
        binding.mireRenRecyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.mireRenRecyclerView.adapter = productAdapter

        // 会员特权与用户评价
        binding.mireRenContentView.addView(createListView(PrivilegeAdapter(this)))
        // The privilege list and then the praise list are added to the content view in that order.
        binding.mireRenContentView.addView(createListView(UserPraiseAdapter(this)))

        // 支付方式
        binding.mireRenPayMethodAlipay.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                selectPayMethod(PayMethod.ALIPAY)
            }
        })
        binding.mireRenPayMethodWechat.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                selectPayMethod(PayMethod.WECHAT)
            }
        })
        // Syncs both buttons with the default method; this also reports a pay-method event when
        // the page opens.
        selectPayMethod(mPayMethod)

        // 会员服务协议
        binding.mireRenRuleView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                showMemberServDialog()
            }
        })

        // Pays with the method currently held in mPayMethod.
        binding.mireRenBottomButton.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                EventReporter.reportEvent(PayEventKeys.rechargeOpenEvent, mSource)
                startPay(mPayMethod)
            }
        })

        // The observer is bound to this activity's lifecycle; only the second value of the pair,
        // the plan list, is used.
        mViewModel.vipProducts.observe(this) { result ->
            onVipProductsLoaded(result.second)
        }
        // Loading shows until onVipProductsLoaded hides it.
        binding.mireRenLoadingView.visibility = View.VISIBLE
        binding.mireRenEmptyView.visibility = View.GONE
        mViewModel.loadVipProducts()
    }

    /**
     * Nested scrolling is turned off so the lists scroll with the surrounding content.
     */
    private fun createListView(listAdapter: RecyclerView.Adapter<*>): RecyclerView {
        return RecyclerView(this).apply {
            layoutManager = LinearLayoutManager(this@ScannerMireRenActivity)
            isNestedScrollingEnabled = false
            adapter = listAdapter
        }
    }

    /**
     * A null or empty list shows the empty view and hides the bottom bar, so the pay button cannot
     * be reached without plans.
     */
    private fun onVipProductsLoaded(products: List<ScannerVIPProduct>?) {
        binding.mireRenLoadingView.visibility = View.GONE
        if (products.isNullOrEmpty()) {
            binding.mireRenEmptyView.visibility = View.VISIBLE
            binding.mireRenBottomContainer.visibility = View.GONE
            return
        }
        binding.mireRenEmptyView.visibility = View.GONE
        binding.mireRenBottomContainer.visibility = View.VISIBLE
        mProductAdapter?.replaceData(products.toMutableList())
        // The adapter picks the default plan before the bottom bar is filled from it.
        mProductAdapter?.selectDefaultProduct()
        refreshSelectedProduct()
    }

    private fun refreshSelectedProduct() {
        val product = mProductAdapter?.getSelectedProduct()
        // With no selection, all three texts become empty.
        binding.mireRenBottomPrice.text = product?.price ?: ""
        binding.mireRenBottomDesc.text = product?.title ?: ""
        binding.mireRenVipDaysDesc.text = product?.desc ?: ""
    }

    private fun selectPayMethod(payMethod: Int) {
        mPayMethod = payMethod
        // At most one of the two buttons is selected; a method that is neither value deselects
        // both.
        binding.mireRenPayMethodAlipay.isSelected = payMethod == PayMethod.ALIPAY
        binding.mireRenPayMethodWechat.isSelected = payMethod == PayMethod.WECHAT
        // WeChat reports its own event; any other method reports the Alipay event.
        EventReporter.reportEvent(
            if (payMethod == PayMethod.WECHAT) EventIds.appczyWeixin else EventIds.appczyAlipay,
            mSource
        )
    }

    private fun showMemberServDialog() {
        val dialog = ScannerMemberServDialog()
        dialog.setAgreementType(true)
        dialog.show(supportFragmentManager, "member_serv_dialog")
    }

    /**
     * Buys the selected plan with the given method. The executor checks the method is usable (WeChat
     * installed), creates or reuses the order, gets the prepay data and hands it to the pay SDK.
     */
    private fun startPay(payMethod: Int) {
        // No selection or a plan without an id stops before any event or request.
        val product = mProductAdapter?.getSelectedProduct()
        if (product == null || product.id.isNullOrEmpty()) {
            ToastUtils.showShortToast("请选择会员套餐")
            return
        }
        EventReporter.reportEvent(EventIds.appczyKaitong, mSource)
        // The user id is the login token and the device id comes from VipRequestConfig; the
        // product is the selected plan's id.
        val request = PayRequest(
            payUserId = UserCenter.getToken(),
            payDeviceId = VipRequestConfig.getDeviceId(),
            productId = product.id,
            payChannel = PayChannel.ALIPAY,
            payMethod = payMethod,
        )
        // Logged out and no device number yet: fetch one so a later try can pay.
        if (!request.isValid()) {
            UserSession.fetchDeviceIdIfMissing()
            ToastUtils.showShortToast("支付信息获取失败，请稍后重试")
            return
        }
        // The executor gets this activity and the shared callback; startPay on it begins the flow
        // described above.
        mPayExecutor = request.createPayHandler(this, mPayCallback)
        mPayExecutor?.startPay()
    }

    /**
     * Leaving without VIP shows the charge-exit dialog once, when a plan is there to offer; any
     * other time the page closes.
     */
    private fun exitPage() {
        // The page closes at once if the dialog was already shown, the user has active VIP, or no
        // plan is selected.
        val product = mProductAdapter?.getSelectedProduct()
        if (mExitDialogShown || UserSession.hasActiveVip() || product == null) {
            EventReporter.reportEvent(EventIds.appczyOff, mSource)
            finish()
            return
        }
        mExitDialogShown = true
        EventReporter.reportEvent(EventIds.exitNotpayTips, mSource)
        val dialog = ScannerChargeExitDialog()
        dialog.setPayMethod(mPayMethod)
        // The daily price comes from the coupon the view model finds by its productId; null is
        // passed when none is found.
        dialog.setDailyPrice(mViewModel.findCouponById(mViewModel.productId)?.dailyPrice)
        dialog.setListener(object : ScannerChargeExitDialog.ChargeExitListener {
            // The method chosen in the dialog becomes the page's method before paying.
            override fun onCharge(payMethod: Int) {
                EventReporter.reportEvent(PayEventKeys.rechargeVipEvent, mSource)
                selectPayMethod(payMethod)
                startPay(payMethod)
            }

            // Runs exitPage again; the flag is now set, so this closes the page.
            override fun onClose() {
                exitPage()
            }
        })
        dialog.show(supportFragmentManager, "charge_exit_dialog")
    }

    companion object {
        const val EXTRA_SOURCE = "extra_mire_ren_source"
        const val EXTRA_VALUE = "extra_mire_ren_value"

        /**
         * Opens the VIP page. source names the place it was opened from; value is an optional
         * number from the opener (a coupon id or a plan type). A null context does nothing.
         */
        @JvmStatic
        @JvmOverloads
        fun start(context: Context?, source: String?, value: Int = 0) {
            val ctx = context ?: return
            val intent = Intent(ctx, ScannerMireRenActivity::class.java)
            intent.putExtra(EXTRA_SOURCE, source)
            intent.putExtra(EXTRA_VALUE, value)
            // A context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK to start the page.
            if (ctx !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            ctx.startActivity(intent)
        }

        /**
         * launch, startActivity, openMireRen and startChargeActivity all pass their arguments to
         * start unchanged.
         */
        @JvmStatic
        @JvmOverloads
        fun launch(context: Context?, source: String?, value: Int = 0) = start(context, source, value)

        @JvmStatic
        @JvmOverloads
        fun startActivity(context: Context?, source: String?, value: Int = 0) = start(context, source, value)

        @JvmStatic
        @JvmOverloads
        fun openMireRen(context: Context?, source: String?, value: Int = 0) = start(context, source, value)

        @JvmStatic
        @JvmOverloads
        fun startChargeActivity(context: Context?, source: String?, value: Int = 0) = start(context, source, value)
    }
}
