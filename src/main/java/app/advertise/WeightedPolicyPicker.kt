/*
 * Picks one policy at random, with each policy's chance in proportion to its probability weight.
 */
package app.advertise

import app.logging.AppLogger
import com.zalnevan.scanner.advertise.config.objects.AdvertisePolicy
import java.util.Random

/**
 * 广告策略按权重抽选的工具对象。
 *
 * 随机种子使用当前时间初始化。
 */
object WeightedPolicyPicker {

    private val random = Random(System.currentTimeMillis())

    fun pickWeightedPolicy(policies: List<AdvertisePolicy>?): AdvertisePolicy? {
        return try {
            if (policies.isNullOrEmpty()) return null
            val totalWeight = policies.sumOf { it.probability }
            // Weights [2,3] give a total of 5: a draw of 0–1 picks the first and 2–4 the second. A
            // total of zero or less makes nextInt throw, which the catch turns into null.
            val randomValue = random.nextInt(totalWeight)
            AppLogger.logErrorTagged("adpolicy", "random=$randomValue totalProbability=$totalWeight")
            var sum = 0
            for (policy in policies) {
                sum += policy.probability
                if (randomValue < sum) return policy
            }
            null
        } catch (e: Exception) {
            null
        }
    }
}
