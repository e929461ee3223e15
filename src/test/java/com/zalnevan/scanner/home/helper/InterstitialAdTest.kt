package com.zalnevan.scanner.home.helper

import android.app.Dialog
import android.os.Looper
import android.view.View
import android.widget.ListView
import app.ad.dislike.AdDislikeManager
import app.advertise.AdvertiseConfigManager
import app.storage.PrefsStore
import com.zalnevan.scanner.R
import com.zalnevan.scanner.home.ScannerTabPageActivity
import com.zalnevan.scanner.home.module.mine.ScannerAboutUsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testing.AppLaunch
import testing.TestVip

@RunWith(RobolectricTestRunner::class)
class InterstitialAdTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The stand-in SDK's full-screen ad, shown after the load answers on the main looper. */
    private fun shownAd(): Dialog {
        idle()
        val ad = ShadowDialog.getLatestDialog()
        assertTrue(ad != null && ad.isShowing && ad.window!!.decorView.findViewWithTag<View>("stand_in_ad_close") != null)
        return ad
    }

    private fun press(dialog: Dialog, tag: String) {
        dialog.window!!.decorView.findViewWithTag<View>(tag).performClick()
        idle()
    }

    @After
    fun configOff() {
        System.clearProperty("scanner.config.ad_intera_enabled")
        AppLaunch.forgetConsent()
    }

    @Test
    fun aNonVipUserMeetsTheInterstitialOnTheHomePageAndBackFromAnotherScreenClosesAndDislikesItAndAVipUserMeetsNone() {
        System.setProperty("scanner.config.ad_intera_enabled", "true")
        val splash = AppLaunch.start()
        assertTrue(AppLaunch.waitFor { AdvertiseConfigManager.getPolicy("interaction_new") != null })
        val homeIntent = shadowOf(splash).nextStartedActivity
        assertEquals(ScannerTabPageActivity::class.java.name, homeIntent.component?.className)
        val home = Robolectric.buildActivity(ScannerTabPageActivity::class.java, homeIntent).setup()

        // Non-VIP: the home page's first showing brings the ad; the user closes it.
        val first = shownAd()
        press(first, "stand_in_ad_close")
        assertFalse(first.isShowing)

        // Shown again within the refresh interval: no ad.
        home.pause().resume()
        idle()
        assertTrue(ShadowDialog.getLatestDialog() === first)

        // Back from another screen after the interval: that screen, still closing, is the top of the app's
        // stack when home shows; the ad shows over home.
        val lastRequest = "${AdvertiseConfigManager.LAST_REQUEST_KEY_PREFIX}interaction_new"
        PrefsStore.putLong(lastRequest, 0)
        home.pause()
        val about = Robolectric.buildActivity(ScannerAboutUsActivity::class.java).setup()
        home.stop()
        about.get().finish()
        about.pause()
        home.restart().resume()
        val later = shownAd()
        assertTrue(later !== first)
        about.stop().destroy()
        press(later, "stand_in_ad_close")

        // Shown again after the interval: the ad; the user dislikes it, and none comes again that day.
        PrefsStore.putLong(lastRequest, 0)
        home.pause().resume()
        val second = shownAd()
        assertTrue(second !== later)
        press(second, "stand_in_ad_dislike")
        val dislike = ShadowDialog.getLatestDialog()
        assertTrue(dislike !== second && dislike.isShowing)
        val reasons = dislike.findViewById<ListView>(R.id.lv_dislike_custom)!!
        reasons.performItemClick(reasons.adapter.getView(0, null, reasons), 0, 0)
        idle()
        assertFalse(dislike.isShowing)
        assertFalse(second.isShowing)
        PrefsStore.putLong(lastRequest, 0)
        home.pause().resume()
        idle()
        assertTrue(ShadowDialog.getLatestDialog() === dislike)

        // The day after, the ad comes back; for a VIP user it does not.
        PrefsStore.putLong("${AdDislikeManager.DISLIKE_KEY_PREFIX}interaction_new", System.currentTimeMillis() - 86_400_000L)
        assertTrue(AdDislikeManager.isAdAllowed("interaction_new"))
        TestVip.grant()
        home.pause().resume()
        idle()
        assertTrue(ShadowDialog.getLatestDialog() === dislike)
        TestVip.reset()
    }
}
