package com.zalnevan.uc.objects

import com.google.gson.annotations.SerializedName

/**
 * Result of an avatar upload: where the new avatar is served.
 */
class JBUserAvatarResult {
    @SerializedName("avatar_url")
    var avatarUrl: String? = null
}
