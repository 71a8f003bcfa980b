package d3

import android.content.Context
import android.content.SharedPreferences

/**
 * Push settings: how many days notifications have left (below zero: none are shown) and whether
 * the notification permission has been asked for yet.
 */
class NotificationPrefs(private val preferences: SharedPreferences) {

    constructor(context: Context) : this(context.getSharedPreferences("Global2", Context.MODE_PRIVATE))

    /**
     * A missing value reads as 0, which is not below zero, so notifications stay on until a
     * negative value is stored.
     */
    fun getNotificationsDaysLeft(): Int = preferences.getInt(DAYS_LEFT, 0)

    /** True the first time only. */
    fun isFirstLoad(): Boolean {
        val first = preferences.getBoolean(FIRST_LOAD, true)
        // Written with apply, so the flag flips in memory at once, before it reaches disk.
        if (first) preferences.edit().putBoolean(FIRST_LOAD, false).apply()
        return first
    }

    companion object {
        const val DAYS_LEFT = "notifications_days_left"
        const val FIRST_LOAD = "first_load"
    }
}
