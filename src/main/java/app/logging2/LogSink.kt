/*
 * Logging sink with info, error, event, warning, debug and verbose levels; FirstRunTracker passes
 * it a preference tag through logInfo.
 */
package app.logging2

interface LogSink {
    fun logInfo(message: String?)
    fun logError(message: String, error: Exception)
    fun logEvent(tag: String?, event: String, details: String)
    fun logWarning(tag: String, message: String)
    fun logDebug(tag: String, message: String)
    fun logVerbose(tag: String, message: String)
}
