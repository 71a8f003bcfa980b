/*
 * Subclasses implement log. isLoggable accepts levels at or after the configured one, so a WARNING
 * logger accepts WARNING and ERROR.
 */
package app.logging

/**
 * Abstração mínima de logging.
 */
abstract class Logger(val level: LogLevel) {

    fun isLoggable(logLevel: LogLevel): Boolean = level.ordinal <= logLevel.ordinal

    abstract fun log(msgLevel: LogLevel, msg: String)
}
