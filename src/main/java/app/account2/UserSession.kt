/*
 * Holds the app-wide account state, the signed-in profile and the VIP info, and publishes each as
 * LiveData for UI observers. UserCenter listeners and callbacks feed both streams. Login triggers
 * a forced VIP fetch, while logout or clearing resets both streams to null. Every VIP fetch goes
 * through refreshVipInfo, which allows one request at a time and throttles unforced calls. Results
 * are cached under the token, or under the device ID when there is no token, and that cache seeds
 * the VIP stream when the object initializes.
 */
package app.account2

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.analytics.EventReporter
import app.network.callback.ResultCallback
import app.protocol.AgreementLinks
import app.storage.CacheManager
import app.usercenter2.UserCenter
import app.usercenter3.AccountListener as AccountUiProvider
import app.usercenter3.LoginListener
import app.usercenter3.ProfileListener
import app.usercenter3.ProfileChangeListener
import app.vip.VipRepository
import app.vipconfig.VipRequestConfig
import com.zalnevan.scanner.R
import com.zalnevan.scanner.module.ucenter.objects.ScannerUserVIPInfo
import com.dordenia.common.http.token.objects.AccountToken
import com.dordenia.common.profile.objects.AccountProfile

object UserSession {
    private val profileLiveData = MutableLiveData<AccountProfile>()
    /**
     * The value is seeded from cache when the object initializes, and the pair's second element is
     * the refresh origin tag. A null value, rather than a pair with null info, marks logout or
     * account clearing.
     */
    private val vipInfoData = MutableLiveData<Pair<ScannerUserVIPInfo?, String?>?>(Pair(loadCachedVipInfo(), null))
    /**
     * Set by refreshVipInfo and cleared only in VipInfoCallback. While it is set, every refresh
     * call, forced or not, returns at once.
     */
    private var refreshing = false
    private var lastRefreshTime: Long = 0L
    const val loginSuccessAction = "login_success"
    const val extraShowRpu = "extra_show_rpu"
    /**
     * Gives UserCenter the agreement URLs and the launcher icon, and opens the service or privacy
     * agreement on its start and stop hooks.
     */
    private val uiProvider = object : AccountUiProvider {
        override fun getAccountName(): String {
            return AgreementLinks.getServiceUrl()
        }

        override fun getAccountId(): String {
            return AgreementLinks.getPrivacyUrl()
        }

        override fun getIconResId(): Int {
            return R.mipmap.scanner_ic_launcher
        }

        override fun startListener() {
            AgreementLinks.openServiceAgreement()
        }

        override fun stopListener() {
            AgreementLinks.openPrivacyAgreement()
        }
    }
    private val loginStateListener = object : LoginListener {
        override fun onUserLogin(accountProfile: AccountProfile, token: AccountToken, bundle: Bundle?) {
            EventReporter.reportRegisterAccount(accountProfile.userId)
            profileLiveData.value = accountProfile
            // Tags this forced refresh with loginSuccessAction, so VIP observers can tell a
            // post-login result from other results by the pair's second element.
            refreshVipInfo(true, loginSuccessAction)
        }

        override fun onAccountCleared() {
            profileLiveData.value = null
            vipInfoData.value = null
        }

        override fun onUserLogout() {
            EventReporter.reportEvent("mine_logout")
            profileLiveData.value = null
            vipInfoData.value = null
        }
    }
    /**
     * Every profile change event simply republishes the given profile, including null.
     */
    private val profileUpdateListener = object : ProfileChangeListener {
        override fun onProfileUpdated(accountProfile: AccountProfile?) {
            profileLiveData.value = accountProfile
        }

        override fun onProfileSynced(accountProfile: AccountProfile?) {
            profileLiveData.value = accountProfile
        }

        override fun onProfileRefreshed(accountProfile: AccountProfile?) {
            profileLiveData.value = accountProfile
        }

        override fun onProfileEdited(accountProfile: AccountProfile?) {
            profileLiveData.value = accountProfile
        }
    }

    /**
     * Registers the UI provider and the profile listener with UserCenter; the login listener is
     * added only by registerLoginListener.
     */
    fun initSdk() {
        UserCenter.init(
            "YOUR_WECHAT_APP_ID",
            "obz84hAYYkwRRpEMbpg/aiD15Xa/qc21RHkXcHh2Do726VusIOsO8BgfG8bFv38w5lxxW7nbOy9o3emZpML6qIXgELH/xB6RReoZ90LmLCmKGEl9CqfXR1SYuU8BDV+hVYe6h0QhpgH5b6Z65FuT/CvDARmGRgeyIOdNQgmD0Lo70ElcvMldMkSLXbbxtlqsC6tWa7MFnDUtjOsrerLtnrhV78tdmsVuoRIzPFvm9rnGOnmhE+oVvL2WfHdJhgipIOIqusjitiY/zoIPMe8GPWkMJAUqbqYk7h0jNhL/2C1CxZZ2z+iSQQ=="
        )
        UserCenter.addAccountListener(uiProvider)
        UserCenter.removeLoginListener(loginStateListener)
        UserCenter.addProfileListener(profileUpdateListener)
    }

    fun registerLoginListener() {
        UserCenter.addLoginListener(loginStateListener)
    }

    fun observeProfile(): LiveData<AccountProfile> {
        return profileLiveData
    }

    fun observeVipInfo(): LiveData<Pair<ScannerUserVIPInfo?, String?>?> {
        return vipInfoData
    }

    /**
     * Both checks read the current published info and return false when either the pair or its
     * info is null.
     */
    fun isVip(): Boolean {
        return vipInfoData.value?.first?.g() == true
    }

    fun hasActiveVip(): Boolean {
        return vipInfoData.value?.first?.h() == true
    }

    fun getCurrentVipInfo(): ScannerUserVIPInfo? {
        return vipInfoData.value?.first
    }

    /**
     * Requests a device ID only when none is stored; DeviceIdFetchCallback then forces a VIP
     * refresh.
     */
    fun fetchDeviceIdIfMissing() {
        if (VipRequestConfig.getDeviceId().isNullOrEmpty()) {
            VipRepository.fetchDeviceInfo(DeviceIdFetchCallback())
        }
    }

    /**
     * When the user is logged in, ProfileRefreshCallback publishes the loaded profile and forces a
     * VIP refresh. Otherwise the VIP refresh runs by device ID, and that ID is fetched first if
     * none is stored.
     */
    fun refreshProfile() {
        if (UserCenter.isLoggedIn()) {
            UserCenter.setProfileCallback(ProfileRefreshCallback())
        } else {
            val deviceId = VipRequestConfig.getDeviceId()
            if (deviceId.isNullOrEmpty()) {
                VipRepository.fetchDeviceInfo(DeviceIdRetryCallback())
            } else {
                refreshVipInfo(true)
            }
        }
    }

    fun refreshVipInfo(force: Boolean = false, from: String? = null) {
        if (refreshing) {
            return
        }
        // Unforced calls are dropped inside the throttle window; forced calls skip only this
        // check.
        if (!force && !isRefreshDue()) {
            return
        }
        refreshing = true
        // The time is stamped when the request starts, not when it ends, so the window counts from
        // dispatch.
        lastRefreshTime = System.currentTimeMillis()
        val token = UserCenter.getToken()
        val deviceId = VipRequestConfig.getDeviceId()
        // The token and device ID are captured now, so the result is cached under the identity
        // that made the request.
        VipRepository.fetchUserInfo(token, deviceId, VipInfoCallback(from, token, deviceId))
    }

    private fun loadCachedVipInfo(): ScannerUserVIPInfo? {
        val token = UserCenter.getToken()
        // The key is chosen the same way as in VipInfoCallback: the token if it is non-empty, else
        // the device ID. For token "abc" the key is "abc_vip_information". With neither value,
        // nothing is read.
        val cacheKey = buildVipCacheKey(if (token.isNullOrEmpty()) {
            VipRequestConfig.getDeviceId()
        } else {
            token
        })
        if (cacheKey.isNullOrEmpty()) {
            return null
        }
        return CacheManager.readObject(cacheKey) as ScannerUserVIPInfo?
    }

    private fun cacheVipInfo(token: String?, info: ScannerUserVIPInfo?) {
        val cacheKey = buildVipCacheKey(token)
        if (cacheKey.isNullOrEmpty()) {
            return
        }
        CacheManager.writeObject(cacheKey, info)
    }

    private fun buildVipCacheKey(token: String?): String? {
        if (token.isNullOrEmpty()) {
            return null
        }
        return "${token}_vip_information"
    }

    // A non-forced refresh is allowed only after more than 6 seconds since the last one.
    private fun isRefreshDue(): Boolean {
        val timeInterval = System.currentTimeMillis() - lastRefreshTime
        // Using abs means a clock set back by more than 6 seconds also counts as due. Because
        // lastRefreshTime starts at 0, the first unforced call passes.
        return kotlin.math.abs(timeInterval) > 6000
    }

    private class ProfileRefreshCallback : ProfileListener {
        override fun onProfileLoaded(accountProfile: AccountProfile) {
            UserSession.profileLiveData.value = accountProfile
            UserSession.refreshVipInfo(true)
        }
    }

    private class VipInfoCallback(
        val from: String?,
        val token: String?,
        val deviceId: String?,
    ) : ResultCallback<ScannerUserVIPInfo> {
        override fun onSuccess(data: ScannerUserVIPInfo) {
            UserSession.refreshing = false
            UserSession.vipInfoData.value = Pair(data, from)
            UserSession.cacheVipInfo(if (token.isNullOrEmpty()) deviceId else token, data)
        }

        /**
         * Only failure codes 1000 and 1002 clear the published VIP info; any other failure leaves
         * the last value and the cache as they were.
         */
        override fun onFailure(code: Int, message: String?) {
            UserSession.refreshing = false
            if (code == 1000
                || code == 1002
            ) {
                UserSession.vipInfoData.value = null
            }
        }

    }
}
