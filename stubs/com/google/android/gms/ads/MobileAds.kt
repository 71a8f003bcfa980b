// Stand-in for the Google Mobile Ads SDK's MobileAds (not served here): initialize records it and calls the listener once.
package com.google.android.gms.ads

import android.content.Context
import android.os.Handler
import android.os.Looper

object MobileAds {
    @Volatile
    var initialized: Boolean = false
        private set

    /** Calls listener once, on the main thread, with no initialization status (null). */
    @JvmStatic
    fun initialize(context: Context, listener: (Any?) -> Unit) {
        initialized = true
        Handler(Looper.getMainLooper()).post { listener(null) }
    }
}
