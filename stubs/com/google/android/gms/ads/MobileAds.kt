// Stand-in for the Google Mobile Ads SDK's MobileAds (not served here): initialize calls the listener once.
package com.google.android.gms.ads

import android.content.Context
import android.os.Handler
import android.os.Looper

object MobileAds {
    /** Calls listener once, on the main thread, with no initialization status (null). */
    @JvmStatic
    fun initialize(context: Context, listener: (Any?) -> Unit) {
        Handler(Looper.getMainLooper()).post { listener(null) }
    }
}
