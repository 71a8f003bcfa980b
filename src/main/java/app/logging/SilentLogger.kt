package app.logging

/**
 * Implementação que ignora todos os logs.
 */
class SilentLogger : Logger(LogLevel.NONE) {
    /**
     * Level NONE makes isLoggable false for every level except NONE.
     */
    override fun log(msgLevel: LogLevel, msg: String) {
        // Não faz nada
    }
}
