/*
 * Holds the system ActivityManager and an empty MemoryInfo for it to fill; the class itself reads
 * no memory figures.
 */
package app.memory

import android.app.ActivityManager
import android.content.Context

class MemoryMonitor(context: Context) {
    val activityManager: ActivityManager =
        context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    val memoryInfo = ActivityManager.MemoryInfo()
}
