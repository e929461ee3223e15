/*
 * Receives one request's outcome: data on success, or a code and message on failure.
 */
package app.network.callback

/**
 * 可以不监听失败
 */
interface ResultCallback<T> {
	fun onSuccess(data: T)
	fun onFailure(code: Int, message: String?) {}
}
