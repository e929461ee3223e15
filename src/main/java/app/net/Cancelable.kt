package app.net

/**
 * A request that can be cancelled, such as a download handed out by DownloadApi.
 */
interface Cancelable {
    fun cancel()

    fun isDisposed(): Boolean
}
