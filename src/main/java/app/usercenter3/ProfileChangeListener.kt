package app.usercenter3

import com.dordenia.common.profile.objects.AccountProfile

/**
 * Changes to the cached profile, one callback per UserCenter.notifyProfile* call.
 */
interface ProfileChangeListener {

    fun onProfileUpdated(accountProfile: AccountProfile?)

    fun onProfileRefreshed(accountProfile: AccountProfile?)

    fun onProfileSynced(accountProfile: AccountProfile?)

    fun onProfileEdited(accountProfile: AccountProfile?)
}
