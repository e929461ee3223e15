package sytarex

/**
 * Events from the one-key login page.
 */
interface UIListener {

    /** The agreement checkbox changed. */
    fun onCheckedChanged(checked: Boolean)

    /** The page was closed. */
    fun onClose()

    /** Another login type ("wechat" or "sms") was picked. */
    fun onLoginType(type: String)
}
