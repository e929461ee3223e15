package app.usercenter3

/**
 * The outcome of UserCenter.login.
 */
interface LoginResultCallback {

    fun onLoginResult(success: Boolean, msg: String?)
}
