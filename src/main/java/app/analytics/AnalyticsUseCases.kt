/*
 * Implements LogSink by sending info messages and property events to App Center Analytics, and
 * errors to App Center Crashes plus the Android error log; warning, debug and verbose messages go
 * only to Logcat under the tag UseCases.
 */
package app.analytics

import android.util.Log
import com.microsoft.appcenter.analytics.Analytics
import com.microsoft.appcenter.crashes.Crashes
import app.logging2.LogSink
import version.VersionProvider

class AnalyticsUseCases(getVersion: VersionProvider) : LogSink {

    override fun logInfo(event: String?) {
        if (!event.isNullOrEmpty()) {
            Analytics.trackEvent(event)
        }
    }

    override fun logError(anyClass: String, exception: Exception) {
        Crashes.trackError(exception)
        Log.e("UseCases", "$anyClass - ${exception.message}")
    }

    override fun logEvent(event: String?, propName: String, value: String) {
        // The property name is cut to its first 124 characters and the value to its first 119, so
        // a 200-character value sends only its first 119.
        val properties = hashMapOf(propName.take(124) to value.take(119))

        Analytics.trackEvent(event, properties)
    }

    override fun logWarning(anyClass: String, message: String) {
        Log.d("UseCases", "$anyClass - $message")
    }

    override fun logDebug(anyClass: String, message: String) {
        Log.d("UseCases", "$anyClass - $message")
    }

    override fun logVerbose(anyClass: String, message: String) {
        Log.i("UseCases", "$anyClass - $message")
    }
}
