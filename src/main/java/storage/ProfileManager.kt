package storage

import app.storage.PrefsStore
import com.dordenia.common.profile.objects.AccountProfile
import json.JsonHelper

/**
 * Profiles by account id: kept in memory and saved as JSON in the preferences, so a profile read
 * here and edited in place is the one the next save writes.
 */
object ProfileManager {
    private const val KEY_PREFIX = "jb_user_center_profile_"

    private val profiles = HashMap<String, AccountProfile>()

    /**
     * A null id is ignored; a null profile removes the stored one.
     */
    fun saveProfile(accountId: String?, profile: AccountProfile?) {
        if (accountId.isNullOrEmpty()) {
            return
        }
        if (profile == null) {
            removeProfile(accountId)
            return
        }
        profiles[accountId] = profile
        PrefsStore.putString(KEY_PREFIX + accountId, JsonHelper.gson().toJson(profile))
    }

    fun getProfile(accountId: String?): AccountProfile? {
        if (accountId.isNullOrEmpty()) {
            return null
        }
        profiles[accountId]?.let { return it }
        val json = PrefsStore.getString(KEY_PREFIX + accountId)
        if (json.isNullOrEmpty()) {
            return null
        }
        val profile = runCatching { JsonHelper.gson().fromJson(json, AccountProfile::class.java) }.getOrNull()
        if (profile != null) {
            profiles[accountId] = profile
        }
        return profile
    }

    fun removeProfile(accountId: String?) {
        if (accountId.isNullOrEmpty()) {
            return
        }
        profiles.remove(accountId)
        PrefsStore.remove(KEY_PREFIX + accountId)
    }
}
