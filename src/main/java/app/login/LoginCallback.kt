package app.login

/**
 * Results of the one-key and WeChat login helpers: 0 success, 1 login failed, 2 cancelled, 3
 * one-key token failed.
 */
interface LoginCallback {

    fun onLoginResult(resultCode: Int, resultMsg: String? = null)

    /**
     * Another login type was picked on the one-key page; true when the caller takes it over.
     */
    fun onLoginTypeSelected(type: String?): Boolean {
        return false
    }
}
