package com.zalnevan.uc.objects

/**
 * Result of an avatar upload: where the new avatar is served.
 */
class JBUserAvatarResult {
    var avatarUrl: String? = null
}
