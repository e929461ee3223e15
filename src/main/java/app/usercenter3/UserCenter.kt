/*
 * Central hub for account state changes. Each notify method first writes or removes the token,
 * profile and account id through the storage caches, then passes the event to the registered login
 * or profile listeners. A separate AccountListener, set through setListener, answers queries for
 * the current account id, name and icon, and can be started or stopped. A standard HTTP 401 error
 * triggers a logout. For error code 10009, an offline dialog is also shown on the top activity one
 * second later, and its confirm button opens the profile screen.
 */
package app.usercenter3

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.account3.AccountManager
import app.account3.PhoneUtils
import app.activity.ActivityStackManager
import app.config.AppConfig
import app.pay2.PayManager
import storage.ProfileManager as ProfileCache
import app.resource.ResourceUtils
import auth.TokenManager as TokenCache
import app.usercenter2.UserCenter as UserCenter2
import com.zalnevan.uc.R
import com.zalnevan.uc.widget.JBUserCommonDialog
import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.HttpExceptionType
import com.dordenia.common.http.token.objects.AccountToken
import com.dordenia.common.profile.objects.AccountProfile
import java.util.concurrent.TimeUnit

object UserCenter {

    /**
     * Login listeners in registration order; addLoginListener rejects nulls and duplicates, so
     * each instance is called at most once per event.
     */
    private val activityListeners = ArrayList<LoginListener>()

    /**
     * Profile change listeners, kept under the same null and duplicate rules as the login list.
     */
    private val profileListeners = ArrayList<ProfileChangeListener>()

    /**
     * Replaces any previous account listener; with null, the account queries return null and the
     * start and stop calls do nothing.
     */
    fun setListener(listener: AccountListener?) {
        this.listener = listener
    }

    fun startListener() {
        listener?.startListener()
    }

    fun stopListener() {
        listener?.stopListener()
    }

    fun getAccountId(): String? {
        return listener?.getAccountId()
    }

    fun getAccountName(): String? {
        return listener?.getAccountName()
    }

    /**
     * Returns null when no listener is set or the resource id is zero or negative.
     */
    fun getIconDrawable(): Drawable? {
        val resId = listener?.getIconResId()
        if (resId != null && resId > 0) {
            return ResourceUtils.getDrawable(resId)
        }
        return null
    }

    private var listener: AccountListener? = null

    /**
     * State is persisted before listeners run, so a listener reading the caches or AccountManager
     * inside onUserLogin already sees the new user.
     */
    fun notifyUserLogin(accountProfile: AccountProfile, token: AccountToken, loginExtra: Bundle? = null) {
        ProfileCache.saveProfile(accountProfile.userId, accountProfile)
        TokenCache.saveToken(accountProfile.userId, token)
        AccountManager.setAccountId(accountProfile.userId)
        if (activityListeners.isEmpty()) {
            return
        }
        for (listener in activityListeners) {
            listener.onUserLogin(accountProfile, token, loginExtra)
        }
    }

    fun notifyUserLogout() {
        // The id is read before clearAccountId, because the token and profile removals are keyed
        // by it.
        val accountId = AccountManager.getAccountId()
        TokenCache.removeToken(accountId)
        ProfileCache.removeProfile(accountId)
        AccountManager.clearAccountId()
        if (activityListeners.isEmpty()) {
            return
        }
        // Iterates over a copy, so a listener may unregister itself from onUserLogout without
        // disturbing the loop.
        for (listener in ArrayList(activityListeners)) {
            listener.onUserLogout()
        }
    }

    /**
     * Does the same clearing as logout, then calls PayManager.clearOrders, and notifies
     * onAccountCleared instead of onUserLogout.
     */
    fun notifyAccountClear() {
        val accountId = AccountManager.getAccountId()
        TokenCache.removeToken(accountId)
        ProfileCache.removeProfile(accountId)
        AccountManager.clearAccountId()
        PayManager.clearOrders()
        if (activityListeners.isEmpty()) {
            return
        }
        for (listener in activityListeners) {
            listener.onAccountCleared()
        }
    }

    /**
     * A null profile is passed to ProfileCache.saveProfile as a null id and a null profile, and
     * listeners then receive null. The three notify methods below follow the same steps.
     */
    fun notifyProfileUpdate(newProfile: AccountProfile?) {
        ProfileCache.saveProfile(newProfile?.userId, newProfile)
        if (profileListeners.isEmpty()) {
            return
        }
        for (listener in profileListeners) {
            listener.onProfileUpdated(newProfile)
        }
    }

    /**
     * Differs from notifyProfileUpdate only in calling onProfileRefreshed.
     */
    fun notifyProfileRefresh(newProfile: AccountProfile?) {
        ProfileCache.saveProfile(newProfile?.userId, newProfile)
        if (profileListeners.isEmpty()) {
            return
        }
        for (listener in profileListeners) {
            listener.onProfileRefreshed(newProfile)
        }
    }

    /**
     * Differs from notifyProfileUpdate only in calling onProfileSynced.
     */
    fun notifyProfileSynced(newProfile: AccountProfile?) {
        ProfileCache.saveProfile(newProfile?.userId, newProfile)
        if (profileListeners.isEmpty()) {
            return
        }
        for (listener in profileListeners) {
            listener.onProfileSynced(newProfile)
        }
    }

    /**
     * Differs from notifyProfileUpdate only in calling onProfileEdited.
     */
    fun notifyProfileEdited(editedProfile: AccountProfile?) {
        ProfileCache.saveProfile(editedProfile?.userId, editedProfile)
        if (profileListeners.isEmpty()) {
            return
        }
        for (listener in profileListeners) {
            listener.onProfileEdited(editedProfile)
        }
    }

    fun addLoginListener(listener: LoginListener?) {
        if (listener != null && !activityListeners.contains(listener)) {
            activityListeners.add(listener)
        }
    }

    /**
     * Removal uses equals; duplicates cannot exist because the add method rejects them.
     */
    fun removeLoginListener(listener: LoginListener?) {
        if (listener != null) {
            activityListeners.remove(listener)
        }
    }

    fun addProfileListener(listener: ProfileChangeListener?) {
        if (listener != null && !profileListeners.contains(listener)) {
            profileListeners.add(listener)
        }
    }

    fun removeProfileListener(listener: ProfileChangeListener?) {
        if (listener != null) {
            profileListeners.remove(listener)
        }
    }

    /**
     * 处理授权判断异常
     */
    fun onHttpError(e: BaseHttpException, type: HttpExceptionType) {
        // 处理401异常
        if (type == HttpExceptionType.EX_STD_HTTP_TYPE && e.code == 401) {
            // Logout runs at once, before the dialog is scheduled, so the caches are already
            // cleared when the dialog appears; other error types or codes are ignored.
            notifyUserLogout()
            // 该错误码需延迟1秒弹出下线提示
            if (e.errorCode == 10009) {
                // The top activity is looked up only when the delay fires, so the dialog appears
                // on whatever screen is in front at that moment.
                PhoneUtils.scheduleDelayed(1, TimeUnit.SECONDS) {
                    onDialogDelay(it)
                }
            }
        }
    }

    /**
     * Does nothing if the activity is finishing; the dialog cannot be dismissed by touching
     * outside it.
     */
    private fun showOfflineDialog(activity: FragmentActivity) {
        if (activity.isFinishing) {
            return
        }
        val offlineDialog = JBUserCommonDialog()
            .apply {
                setCancelOutside(false)
                setTitleString(ResourceUtils.getString2(R.string.jbuser_offline_dialog_title_string))
                setContentString(ResourceUtils.getString2(R.string.jbuser_offline_dialog_content_string))
                setPositiveString(ResourceUtils.getString2(R.string.jbuser_offline_dialog_confirm_string))
                setPositiveClickListener {
                    onOfflineConfirm(it)
                }
            }
        offlineDialog.show(activity.supportFragmentManager, "offline_dialog")
    }

    private fun onDialogDelay(param: Boolean?) {
        val topActivity = ActivityStackManager.getTopActivity()
        // The dialog needs supportFragmentManager, so if the top activity is any other kind, or
        // there is none, no dialog is shown.
        if (topActivity is FragmentActivity) {
            showOfflineDialog(topActivity)
        }
    }

    private fun onOfflineConfirm(view: View) {
        // The clicked view is unused; confirming opens the profile screen through
        // app.usercenter2.UserCenter with the application context.
        UserCenter2.openProfile(AppConfig.getAppContext())
    }
}
