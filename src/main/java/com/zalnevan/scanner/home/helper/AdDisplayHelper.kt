/*
 * Decides whether home-screen scene ads may run and launches them on whichever activity is on top
 * of the stack. Both gating paths return false when offline, when the user has an active VIP, or
 * when the remote switch for that ad kind is off. They then consult AdvertiseConfigManager's
 * per-scene refresh rule. Launching builds a SceneInteractionAd on the top activity with a scene
 * key. A successful load stores that scene's last request time under the same key that
 * shouldRefresh is queried with.
 */
package com.zalnevan.scanner.home.helper

import app.activity.ActivityStackManager
import app.advertise.AdvertiseConfigManager
import app.ad.interaction.SceneInteractionAd
import advertise.AdvertiseListener
import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.zalnevan.scanner.module.uservip.ScannerMireRenActivity
import com.dordenia.common.app.KiiBaseActivity
import com.dordenia.common.utils.NetworkUtils
import app.config.AppConfig
import app.config2.RemoteConfig
import app.account2.UserSession

object AdDisplayHelper {

    fun canShowRewardAd() : Boolean{
        if (!NetworkUtils.isNetworkConnected(AppConfig.getAppContext())
            || UserSession.hasActiveVip()
            || !RemoteConfig.isAdRewardEnabled()) {
            return false
        }
        // Note the negation: no reward ad is offered while the config has not expired.
        if (!AdvertiseConfigManager.isConfigExpired()) {
            return false
        }
        val shouldRefresh: Boolean = AdvertiseConfigManager.shouldRefresh("reward")
        val topActivity: Activity? = ActivityStackManager.getTopActivity()
        // Only reports availability and loads nothing; showRewardAd does the loading.
        return shouldRefresh && topActivity != null && topActivity is KiiBaseActivity<*>
    }

    fun showInteractionAd(codeStart: Boolean = true) : Boolean {
        if (!NetworkUtils.isNetworkConnected(AppConfig.getAppContext())
            || UserSession.hasActiveVip()
            || !RemoteConfig.isAdInteraEnabled()) {
            return false
        }
        val shouldRefresh = AdvertiseConfigManager.shouldRefresh("interaction_new")
        val topActivity: Activity? = ActivityStackManager.getTopActivity()
        // codeStart defaults to true, so a plain call ignores shouldRefresh; pass false to let the
        // refresh rule for "interaction_new" decide.
        if ((codeStart || shouldRefresh) && topActivity != null && topActivity is KiiBaseActivity<*>) {
            // Never shown over ScannerMireRenActivity, even when every other condition passes.
            if (topActivity is ScannerMireRenActivity) {
                return false
            }
            val interactionAd = SceneInteractionAd(topActivity)
            interactionAd.setSceneKey("interaction_new")
            val success = interactionAd.loadAdvertise()
            if (success) {
                AdvertiseConfigManager.saveLastRequestTime("interaction_new")
                return true
            }
        }
        return false
    }

    fun showRewardAd(listener: AdvertiseListener? = null) : Boolean  {
        // None of the network, VIP, remote-switch or refresh checks run here, so pair this with
        // canShowRewardAd. Any FragmentActivity is accepted, not only KiiBaseActivity.
        val topActivity = ActivityStackManager.getTopActivity()
        if (topActivity is FragmentActivity) {
            val interactionAd = SceneInteractionAd(topActivity)
            interactionAd.setSceneKey("reward")
            interactionAd.setListener(listener)
            val success = interactionAd.loadAdvertise()
            if (success) {
                AdvertiseConfigManager.saveLastRequestTime("reward")
                return true
            }
        }
        return false
    }

}
