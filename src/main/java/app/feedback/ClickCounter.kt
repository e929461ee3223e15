package app.feedback

/**
 * Holds what FeedbackLauncher2 passes on for the feedback screens: the user's id and contact
 * details, the screen's title and theme, and the feedback mode. Values live for the process only.
 */
object ClickCounter {

    private var gpsArea: String? = null
    private var geo: String? = null
    private var weChatNumber: String? = null
    private var pushRegisterId: String? = null
    private var userAddedCities: String? = null
    private var description: String? = null
    private var contactInfo: String? = null
    private var title: String? = null
    private var mineText: String? = null
    private var userId: String? = null
    private var themeResId: Int = 0
    private var mode: Int = FeedbackLauncher2.MODE_OFF

    fun setGpsArea(gpsArea: String?) {
        this.gpsArea = gpsArea
    }

    fun getGpsArea(): String? = gpsArea

    fun setGeo(geo: String?) {
        this.geo = geo
    }

    fun getGeo(): String? = geo

    fun setWeChatNumber(weChatNumber: String?) {
        this.weChatNumber = weChatNumber
    }

    fun getWeChatNumber(): String? = weChatNumber

    fun setPushRegisterId(pushRegisterId: String?) {
        this.pushRegisterId = pushRegisterId
    }

    fun getPushRegisterId(): String? = pushRegisterId

    fun setUserAddedCities(userAddedCities: String?) {
        this.userAddedCities = userAddedCities
    }

    fun getUserAddedCities(): String? = userAddedCities

    fun setDescription(description: String?) {
        this.description = description
    }

    fun getDescription(): String? = description

    fun setContactInfo(contactInfo: String?) {
        this.contactInfo = contactInfo
    }

    fun getContactInfo(): String? = contactInfo

    fun setTitle(title: String?) {
        this.title = title
    }

    fun getTitleText(): String? = title

    fun setMineText(mineText: String?) {
        this.mineText = mineText
    }

    fun getMineText(): String? = mineText

    fun setUserId(userId: String?) {
        this.userId = userId
    }

    fun getUserId(): String? = userId

    /**
     * 0 means no theme was set; the screen keeps its own.
     */
    fun setTheme(themeResId: Int) {
        this.themeResId = themeResId
    }

    fun getThemeResId(): Int = themeResId

    fun setMode(mode: Int) {
        this.mode = mode
    }

    fun getFeedbackType(): Int = mode
}
