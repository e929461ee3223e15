package app.logging

/**
 * One item of the log queue. The writer thread stores the text of toLogString as one entry.
 */
abstract class LogEntry {

    open fun buildDeviceInfo(): String = ""

    open fun toLogString(): String = buildDeviceInfo()
}
