/*
 * Passes feedback-related values (location, user identity, description, title, theme, mode) one by
 * one to ClickCounter setters and opens FeedbackMainActivity. Most setters filter their input
 * first: some skip only null, others skip null or empty strings, and setTheme and setMode forward
 * every value unchanged.
 */
package app.feedback

import android.content.Context
import android.content.Intent
import com.zalnevan.feedback.activity.FeedbackMainActivity
import com.dordenia.common.utils.AppUtils

object FeedbackLauncher2 {
    /**
     * These mode constants are not enforced, because setMode forwards any Int to ClickCounter.
     */
    const val MODE_ON = 1

    const val MODE_OFF = 0

    /**
     * 设置定位等相关信息
     */
    fun setUserInfo(
        gpsArea: String?,
        geo: String?,
        weChatNumber: String? = null,
        pushRegisterId: String? = null,
        userAddedCities: String? = null
    ) {
        // A null argument skips only its own setter call; an empty string is still forwarded here,
        // unlike in setDescription, setTitle and setUserId.
        if (gpsArea != null) {
            ClickCounter.setGpsArea(gpsArea)
        }
        if (geo != null) {
            ClickCounter.setGeo(geo)
        }
        if (weChatNumber != null) {
            ClickCounter.setWeChatNumber(weChatNumber)
        }
        if (pushRegisterId != null) {
            ClickCounter.setPushRegisterId(pushRegisterId)
        }
        if (userAddedCities != null) {
            ClickCounter.setUserAddedCities(userAddedCities)
        }
    }

    /**
     * 反馈描述
     */
    fun setDescription(desc: String?) {
        // isNullOrEmpty also drops "", so an empty description never reaches ClickCounter.
        if (!desc.isNullOrEmpty()) {
            ClickCounter.setDescription(desc)
        }
    }

    /**
     * The parameter is named title, but it is passed to ClickCounter.setContactInfo, and empty
     * values are skipped.
     */
    fun setContactInfo(title: String?) {
        if (!title.isNullOrEmpty()) {
            ClickCounter.setContactInfo(title)
        }
    }

    /**
     * 标题
     */
    fun setTitle(title: String?) {
        if (!title.isNullOrEmpty()) {
            ClickCounter.setTitle(title)
        }
    }

    /**
     * This does the same as the first two steps of setUserInfo, for callers that only have
     * location data.
     */
    fun setLocation(gpsArea: String?, geo: String?) {
        if (gpsArea != null) {
            ClickCounter.setGpsArea(gpsArea)
        }
        if (geo != null) {
            ClickCounter.setGeo(geo)
        }
    }

    /**
     * 设置userId
     */
    fun setUserId(userId: String?) {
        if (!userId.isNullOrEmpty()) {
            ClickCounter.setUserId(userId)
        }
    }

    /**
     * 设置主题
     */
    fun setTheme(theme: Int) {
        // The theme Int is passed on without any range check.
        ClickCounter.setTheme(theme)
    }

    /**
     * 单独更新wx号
     */
    fun setWeChatNumber(weChatNumber: String?) {
        if (weChatNumber != null) {
            ClickCounter.setWeChatNumber(weChatNumber)
        }
    }

    fun setMode(mode: Int) {
        ClickCounter.setMode(mode)
    }

    fun setPushRegisterId(pushRegisterId: String?) {
        if (pushRegisterId != null) {
            ClickCounter.setPushRegisterId(pushRegisterId)
        }
    }

    fun setUserAddedCities(userAddedCities: String?) {
        if (userAddedCities != null) {
            ClickCounter.setUserAddedCities(userAddedCities)
        }
    }

    /**
     * A null context returns quietly and starts nothing.
     */
    fun openFeedback(context: Context?) {
        if (context == null) {
            return
        }
        val feedbackIntent = Intent(context, FeedbackMainActivity::class.java)
        // AppUtils.startActivity does the actual launch with an explicit intent for
        // FeedbackMainActivity.
        AppUtils.startActivity(context, feedbackIntent)
    }
}
