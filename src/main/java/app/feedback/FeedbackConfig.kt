package app.feedback

import com.zalnevan.feedback.R

/**
 * Settings of the feedback screens, held for the running process. The setters are the ones
 * FeedbackLauncher2 passes on.
 */
object FeedbackConfig {

    /** 0: message board; 1: complaints. */
    const val TYPE_MESSAGE = 0

    const val TYPE_COMPLAINT = 1

    private var themeResId: Int = 0
    private var feedbackType: Int = TYPE_MESSAGE
    private var mode: Int = 0
    private var titleText: String? = null
    private var mineText: String? = null
    private var description: String? = null
    private var contactInfo: String? = null
    private var userId: String? = null
    private var gpsArea: String? = null
    private var geo: String? = null
    private var weChatNumber: String? = null
    private var pushRegisterId: String? = null
    private var userAddedCities: String? = null

    /** The theme set by the host, or the app's feedback theme. */
    fun getThemeResId(): Int = if (themeResId != 0) themeResId else R.style.ScannerFeedbackTheme

    fun setTheme(theme: Int) {
        themeResId = theme
    }

    fun getFeedbackType(): Int = feedbackType

    fun setFeedbackType(type: Int) {
        feedbackType = type
    }

    fun getMode(): Int = mode

    fun setMode(mode: Int) {
        this.mode = mode
    }

    fun getTitleText(): String? = titleText

    fun setTitle(title: String?) {
        titleText = title
    }

    fun getMineText(): String? = mineText

    fun setMineText(text: String?) {
        mineText = text
    }

    /** Shown as the hint of the text box. */
    fun getDescription(): String? = description

    fun setDescription(desc: String?) {
        description = desc
    }

    /** Shown above the text box, with a copy button. */
    fun getContactInfo(): String? = contactInfo

    fun setContactInfo(info: String?) {
        contactInfo = info
    }

    /** The signed-in user's token; it tells the server whose feedback is whose. */
    fun getUserId(): String? = userId

    fun setUserId(userId: String?) {
        this.userId = userId
    }

    fun getGpsArea(): String? = gpsArea

    fun setGpsArea(gpsArea: String?) {
        this.gpsArea = gpsArea
    }

    fun getGeo(): String? = geo

    fun setGeo(geo: String?) {
        this.geo = geo
    }

    /** Sent as the contact of a new feedback. */
    fun getWeChatNumber(): String? = weChatNumber

    fun setWeChatNumber(weChatNumber: String?) {
        this.weChatNumber = weChatNumber
    }

    fun getPushRegisterId(): String? = pushRegisterId

    fun setPushRegisterId(pushRegisterId: String?) {
        this.pushRegisterId = pushRegisterId
    }

    fun getUserAddedCities(): String? = userAddedCities

    fun setUserAddedCities(userAddedCities: String?) {
        this.userAddedCities = userAddedCities
    }

    /** Request parameters naming the user, added to every feedback request. */
    fun userParams(): MutableMap<String, String> {
        val params = mutableMapOf<String, String>()
        userId?.takeIf { it.isNotEmpty() }?.let { params["access_token"] = it }
        return params
    }
}
