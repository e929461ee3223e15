package download

import java.io.File

/**
 * Download callbacks, delivered on the main thread by ProgressNotifier. Every method has an empty
 * default, so a listener overrides only what it needs.
 */
interface ProgressListener {
    fun onStart() {}

    /**
     * totalSize is -1 when the server sends no length.
     */
    fun onProgress(currentSize: Long, totalSize: Long) {}

    fun onComplete(file: File) {}

    fun onError(message: String?) {}
}
