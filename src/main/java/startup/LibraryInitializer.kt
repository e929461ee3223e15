package startup

import com.zalnevan.scanner.module.database.ScannerAppDatabase

/**
 * Set-up that the application runs off the main thread at start.
 */
object LibraryInitializer {

    fun initialize() {
        // Opens the documents database, so that the first screen reading it does not pay for it.
        ScannerAppDatabase.getInstance()
    }
}
