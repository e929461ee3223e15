/*
 * Holds state for VIP pages. The product list loads through VipRepository into vipProducts. A
 * repeating countdown posts remaining milliseconds to countDown. findCouponById looks up unused
 * coupons that are read once at construction. The countdown restarts itself from onFinish with the
 * stored interval and is cancelled in onCleared, so it runs while the ViewModel lives. vipInfo is
 * read from UserSession on each access rather than cached.
 */
package app.vip2

import android.os.CountDownTimer
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.account2.UserSession
import app.network.callback.ResultCallback
import app.usercenter2.UserCenter
import app.vip.VipRepository
import com.zalnevan.scanner.home.helper.CountdownTimeProvider
import com.zalnevan.scanner.module.coupon.objects.ScannerCouponEntity
import com.zalnevan.scanner.module.ucenter.objects.ScannerUserVIPInfo
import com.zalnevan.scanner.module.ucenter.objects.ScannerVIPProduct
import com.zalnevan.scanner.module.ucenter.objects.ScannerVIPProducts
import coupon.cache.CouponStorage
import app.vipconfig.VipRequestConfig

/**
 * VIP会员功能相关页面ViewModel
 */
class VipViewModel : ViewModel() {

    // 获取VIP会员商品列表的结果，Pair.second 为具体的列表，获取失败时为 (false, null)
    val vipProducts: LiveData<Pair<Boolean, List<ScannerVIPProduct>?>> get() = vipProductsData
    private val vipProductsData = MutableLiveData<Pair<Boolean, List<ScannerVIPProduct>?>>()
    /**
     * Set only on a successful load; a failure keeps the earlier value.
     */
    var productId: String? = null; private set; // 会员商品接口返回的商品ID

    // 倒计时
    private var countDownTimer: CountDownTimer? = null
    val countDown: LiveData<Long> get() = countDownData
    private val countDownData = MutableLiveData<Long>()
    /**
     * Stored so onFinish can restart with the interval of the last startCountDown call.
     */
    private var countDownInterval = 1000L

    // 当前VIP信息
    val vipInfo: ScannerUserVIPInfo?
        get() = UserSession.getCurrentVipInfo()

    // 优惠券列表
    private val coupons: List<ScannerCouponEntity>? = CouponStorage.getUnusedCoupons()

    /**
     * Stops the self-restarting timer; without it onFinish would keep scheduling new timers after
     * the ViewModel is gone.
     */
    override fun onCleared() {
        countDownTimer?.cancel()
        countDownTimer = null
    }

    fun findCouponById(productId: String?): ScannerCouponEntity? {
        if (productId.isNullOrEmpty()) {
            return null
        }
        val coupons = coupons ?: return null
        if (coupons.isEmpty()) {
            return null
        }
        for (coupon in coupons) {
            // The template turns h() into text before comparing, so the first coupon whose text
            // equals productId is returned.
            if ("${coupon.h()}" == productId) {
                return coupon
            }
        }
        return null
    }

    /**
     * 开始倒计时，结束后以相同间隔重新开始
     */
    fun startCountDown(countDownInterval: Long = 1000L) {
        // Cancelling first keeps repeated calls from leaving several timers posting to
        // countDownData.
        countDownTimer?.cancel() // 停止上次的countDownTimer
        this.countDownInterval = countDownInterval
        // The duration is read fresh from CountdownTimeProvider on each start; for example, 5000
        // ms remaining with a 1000 ms interval ticks about every second, then onFinish starts a
        // new timer with a new remaining time.
        countDownTimer = object : CountDownTimer(CountdownTimeProvider.getRemainingMillis(), countDownInterval) {
            override fun onTick(millisUntilFinished: Long) {
                countDownData.postValue(millisUntilFinished)
            }

            override fun onFinish() {
                startCountDown(this@VipViewModel.countDownInterval)
            }
        }
        countDownTimer?.start()
    }

    fun loadVipProducts() {
        VipRepository.fetchVipProducts(
            UserCenter.getToken(),
            VipRequestConfig.getConfig(),
            object : ResultCallback<ScannerVIPProducts> {
                override fun onSuccess(data: ScannerVIPProducts) {
                    // Taken from data.d() whatever data.a() reports.
                    productId = data.d()
                    vipProductsData.postValue(Pair(data.a(), data.e()))
                }

                override fun onFailure(code: Int, msg: String?) {
                    // A list that is already loaded is kept rather than replaced with (false,
                    // null); .value may lag behind a pending postValue.
                    if (vipProductsData.value != null && vipProductsData.value?.second != null) {
                        return
                    }
                    vipProductsData.postValue(Pair(false, null))
                }
            }
        )
    }

}
