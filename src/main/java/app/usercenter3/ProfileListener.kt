/*
 * Optional callbacks for a loaded profile or a classified HTTP error; both do nothing by default,
 * so implementers override only what they need.
 */
package app.usercenter3

import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.HttpExceptionType
import com.dordenia.common.profile.objects.AccountProfile

interface ProfileListener {

    fun onProfileLoaded(accountProfile: AccountProfile) {
        // 无需处理
    }

    fun onError(ex: BaseHttpException, type: HttpExceptionType) {
        // 无需处理
    }

}
