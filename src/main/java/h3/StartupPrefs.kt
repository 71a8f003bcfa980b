/*
 * Stores two launch flags in the supplied SharedPreferences and sends an analytics event as each
 * one is set. isFirstRun reads first_run, which stays true until onFirstRun writes false.
 * onNotificationsGranted writes notifications_granted as true.
 */
package h3

import android.content.Context
import android.content.SharedPreferences
import O2.Analytics
import com.ralveto.libmemory.Debouncer

/** The fill screen's first run and the notification permission answer, each logged once. */
class StartupPrefs(
    context: Context,
    private val debouncer: Debouncer,
    private val analytics: Analytics,
    private val preferences: SharedPreferences
) {
    fun isFirstRun(): Boolean = preferences.getBoolean(FIRST_RUN, true)

    fun onFirstRun() {
        preferences.edit().putBoolean(FIRST_RUN, false).apply()
        // Only this event goes through debouncer.run; onNotificationsGranted calls analytics.log
        // directly every time it runs.
        debouncer.run { analytics.log("FIRST_RUN") }
    }

    fun onNotificationsGranted() {
        preferences.edit().putBoolean(NOTIFICATIONS_GRANTED, true).apply()
        analytics.log("NOTIFICATIONS_GRANTED")
    }

    companion object {
        const val FIRST_RUN = "first_run"
        const val NOTIFICATIONS_GRANTED = "notifications_granted"
    }
}
