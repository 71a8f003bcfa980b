package O2

import android.content.Context
import android.os.Bundle
import com.microsoft.appcenter.analytics.Analytics as AppCenterAnalytics

/**
 * The screens' analytics events, sent to App Center with the bundle's values as properties.
 */
class Analytics(context: Context) {

    fun logEvent(name: String, bundle: Bundle? = null) {
        // Each value is sent as text, so a null value becomes "null". With no bundle, no
        // properties are sent.
        val properties = bundle?.keySet()?.associateWith { bundle.get(it).toString() }
        AppCenterAnalytics.trackEvent(name, properties)
    }

    fun log(name: String) = logEvent(name)
}
