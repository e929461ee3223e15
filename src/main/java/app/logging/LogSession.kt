/*
 * Routes each entry to the log file named for the current day. It switches files when the date
 * changes or when the current file is no longer open.
 */
package app.logging

class LogSession {
    private var currentFile: LogFile? = null

    /**
     * Returns whether a file is open for writing and whether that file did not exist before this
     * call.
     */
    private fun prepareFile(): Pair<Boolean, Boolean> {
        val fileName = LogFiles.formatFileName(System.currentTimeMillis())
        val existing = currentFile
        if (existing != null && existing.isOpen && existing.name == fileName) {
            return true to false
        }
        currentFile?.close()
        currentFile = null

        if (LogFiles.exceedsFileLimit()) {
            LogFiles.deleteExpiredLogs()
        }

        val target = LogFiles.getLogFileByName(fileName) ?: return false to false
        // Checked before open, because open creates the file.
        val isNew = !target.exists()
        currentFile = LogFile(target, fileName)
        val opened = currentFile?.open() ?: false
        return opened to isNew
    }

    fun append(entry: LogEntry) {
        val (ready, isNewFile) = prepareFile()
        if (!ready) {
            return
        }
        // A freshly created file starts with a header entry
        if (isNewFile) {
            currentFile?.writeEntry(DeviceInfoLogger())
        }
        currentFile?.writeEntry(entry)
    }
}
