/*
 * Logs the tag key the first time checkIfFirstTime runs. A private preference flag that defaults
 * to true is read, and after logging it is set to false, so later calls log nothing, even after
 * restarts.
 */
package app.logging2

import android.content.Context
import android.content.SharedPreferences

class FirstRunTracker(context: Context, log: LogSink) {
    val logger: LogSink = log

    val preferences: SharedPreferences =
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    val firstTimeKey = "FIRST_TIME"
    val tagKey = "tag_first_time"

    /** Logs the first launch, once. */
    fun checkIfFirstTime() {
        if (preferences.getBoolean(firstTimeKey, true)) {
            logger.logInfo(tagKey)
            preferences.edit().putBoolean(firstTimeKey, false).apply()
        }
    }

    companion object {
        /**
         * Renaming this file resets first-run state, since a missing flag reads as true.
         */
        private const val PREFS_NAME = "LogFirsTime"
    }
}
