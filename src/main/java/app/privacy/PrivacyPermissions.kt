package app.privacy

import app.storage.PrefsStore

/**
 * Whether the user has agreed to the privacy policy, kept in the default preferences.
 * hasAgreed, isAgreed and isGranted all give the same answer.
 */
object PrivacyPermissions {
    private const val KEY_PRIVACY_AGREED = "sp_privacy_agreed_key"

    fun hasAgreed(): Boolean = PrefsStore.getBoolean(KEY_PRIVACY_AGREED, false)

    fun isAgreed(): Boolean = hasAgreed()

    fun isGranted(): Boolean = hasAgreed()

    fun markAgreed() {
        PrefsStore.putBoolean(KEY_PRIVACY_AGREED, true)
    }
}
