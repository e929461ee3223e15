package app.usercenter3

/**
 * What the app gives the account pages: the agreement links and the logo.
 */
interface AccountListener {

    /** Opens the service agreement. */
    fun startListener()

    /** Opens the privacy policy. */
    fun stopListener()

    /** The privacy policy URL. */
    fun getAccountId(): String?

    /** The service agreement URL. */
    fun getAccountName(): String?

    /** The logo shown on the one-key login page. */
    fun getIconResId(): Int
}
