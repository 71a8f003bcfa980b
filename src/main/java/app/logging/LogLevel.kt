/*
 * Declaration order matters because Logger.isLoggable compares ordinals.
 */
package app.logging

enum class LogLevel {
    DEBUG,
    INFO,
    WARNING,
    ERROR,
    NONE
}
