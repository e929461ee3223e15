package com.zalnevan.scanner.advertise.config.objects

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One provider policy of an ad position: its weight (probability) among the position's policies,
 * up to three provider types in order ("csj", or "nul" for none) and whether they rotate.
 */
class AdvertisePolicy(
    @SerializedName("probability") var probability: Int = 0,
    @SerializedName("first_provider_type") private var firstProviderType: String? = null,
    @SerializedName("second_provider_type") private var secondProviderType: String? = null,
    @SerializedName("third_provider_type") private var thirdProviderType: String? = null,
    @SerializedName("is_rotation_enabled") private var rotationEnabled: Boolean = false,
) : Serializable {
    fun firstProviderType(): String? = firstProviderType

    fun secondProviderType(): String? = secondProviderType

    fun thirdProviderType(): String? = thirdProviderType

    fun isRotationEnabled(): Boolean = rotationEnabled

    override fun toString(): String =
        "AdvertisePolicy(probability=$probability, providers=$firstProviderType/$secondProviderType/$thirdProviderType, rotation=$rotationEnabled)"
}
