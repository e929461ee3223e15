package app.advertise

import com.zalnevan.scanner.advertise.config.objects.AdvertisePolicy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AdvertiseConfigTest {

    @Test
    fun weightedPickFollowsTheWeights() {
        val light = AdvertisePolicy(probability = 30)
        val heavy = AdvertisePolicy(probability = 70)
        val picks = (1..2000).map { WeightedPolicyPicker.pickWeightedPolicy(listOf(light, heavy)) }
        val share = picks.count { it === heavy } / 2000.0
        assertTrue("share $share", share in 0.64..0.76)
        assertTrue(picks.all { it === light || it === heavy })
        // No weight at all, or nothing to pick from: no policy.
        assertNull(WeightedPolicyPicker.pickWeightedPolicy(listOf(AdvertisePolicy(probability = 0))))
        assertNull(WeightedPolicyPicker.pickWeightedPolicy(emptyList()))
        assertEquals(heavy, WeightedPolicyPicker.pickWeightedPolicy(listOf(AdvertisePolicy(probability = 0), heavy)))
    }
}
