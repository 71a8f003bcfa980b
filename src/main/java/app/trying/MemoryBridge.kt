package app.trying

import app.logging2.LogSink

/**
 * Runs a block on behalf of a tagged caller; a throw is logged through the sink and turns into a
 * null result, so one failing native or ad call does not take the screen down.
 */
class MemoryBridge(val log: LogSink) {

    /**
     * Errors such as OutOfMemoryError are not caught. A null result can also be the block's own
     * return value.
     */
    fun <T> call(tag: String, method: String, block: () -> T): T? = try {
        block()
    } catch (e: Exception) {
        log.logError("$tag.$method", e)
        null
    }

    fun <T> attempt(tag: String, method: String, block: () -> T): T? = call(tag, method, block)
}
