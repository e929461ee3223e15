/*
 * Checks the advertising configuration after app launch: the policy for a position is fetched,
 * cached under AdvertiseConfigManager.STORAGE_KEY and looked up by position name. Refresh timing
 * follows the last saved request time, and ads stay off while remote config disables them. A
 * second test samples WeightedPolicyPicker. After each test, consent is forgotten through
 * AppLaunch, so every test starts as a new user.
 */
package app.advertise

import app.storage.CacheManager
import com.zalnevan.scanner.advertise.config.objects.AdvertisePolicy
import com.zalnevan.scanner.home.helper.AdDisplayHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.AppLaunch

@RunWith(RobolectricTestRunner::class)
class AdvertiseConfigTest {

    @After
    fun newUserForTheNextTest() = AppLaunch.forgetConsent()

    @Test
    fun thePolicyRequestIsCachedAndPickedButNoInterstitialWhileRemoteConfigIsOff() {
        AppLaunch.start()
        // The policy arrives asynchronously after launch, so the test polls for it before it reads
        // the cache.
        assertTrue(AppLaunch.waitFor { AdvertiseConfigManager.getPolicy("interaction_new") != null })
        assertNotNull(CacheManager.readObject<Any>(AdvertiseConfigManager.STORAGE_KEY))
        val policy = AdvertiseConfigManager.getPolicy("interaction_new")
        assertNotNull(policy)
        assertEquals("csj", policy!!.firstProviderType())
        assertNull(AdvertiseConfigManager.getPolicy("no_such_position"))

        // A position just shown waits for its refresh interval (30 min from the server).
        AdvertiseConfigManager.saveLastRequestTime("interaction_new")
        assertFalse(AdvertiseConfigManager.shouldRefresh("interaction_new"))
        // A position with no saved request time is always due for a refresh.
        assertTrue(AdvertiseConfigManager.shouldRefresh("kaiping_unknown"))

        // The app's remote config has the interstitial off: no ad.
        assertFalse(AdDisplayHelper.showInteractionAd())
        assertFalse(AdDisplayHelper.canShowRewardAd())
    }

    @Test
    fun weightedPickFollowsTheWeights() {
        val light = AdvertisePolicy(probability = 30)
        val heavy = AdvertisePolicy(probability = 70)
        // 2000 draws with weights 30 and 70 should pick the heavy policy about 1400 times, a share
        // of 0.70; the band from 0.64 to 0.76 allows for random spread.
        val picks = (1..2000).map { WeightedPolicyPicker.pickWeightedPolicy(listOf(light, heavy)) }
        val share = picks.count { it === heavy } / 2000.0
        assertTrue("share $share", share in 0.64..0.76)
        assertTrue(picks.all { it === light || it === heavy })
        // No weight at all, or nothing to pick from: no policy.
        assertNull(WeightedPolicyPicker.pickWeightedPolicy(listOf(AdvertisePolicy(probability = 0))))
        assertNull(WeightedPolicyPicker.pickWeightedPolicy(emptyList()))
        // A policy with weight zero is never picked while a weighted one is present.
        assertEquals(heavy, WeightedPolicyPicker.pickWeightedPolicy(listOf(AdvertisePolicy(probability = 0), heavy)))
    }
}
