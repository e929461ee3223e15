package com.dordenia.common.profile.objects

/**
 * The signed-in user's profile as the account server returns it (parsed by Gson). The cached
 * copy is edited in place after a successful bind, unbind or rename.
 */
class AccountProfile {
    var userId: String? = null
    var nickname: String? = null
    var avatarUrl: String? = null
    var phone: String? = null

    /** "onekey", "wechat", "passwd" or "sms". */
    var loginType: String? = null

    /** 1 while a WeChat account is bound. */
    var wechatBindState: Int = 0
}
