package com.dordenia.common.profile.objects

import com.google.gson.annotations.SerializedName

/**
 * The signed-in user's profile as the account server returns it (parsed by Gson). The cached
 * copy is edited in place after a successful bind, unbind or rename.
 */
class AccountProfile {
    @SerializedName("user_id")
    var userId: String? = null
    @SerializedName("nickname")
    var nickname: String? = null
    @SerializedName("avatar_url")
    var avatarUrl: String? = null
    @SerializedName("phone")
    var phone: String? = null

    /** "onekey", "wechat", "passwd" or "sms". */
    @SerializedName("login_type")
    var loginType: String? = null

    /** 1 while a WeChat account is bound. */
    @SerializedName("wechat_bind_state")
    var wechatBindState: Int = 0
}
