/*
 * Receives a payment's outcome; only onCancel has a default, which does nothing.
 */
package app.pay2

interface PayCallback {

    fun onSuccess()

    fun onCancel() {}

    fun onComplete()

    fun onFailure(errorCode: Int, errorMsg: String?)

}
