// Stand-in for the Google Mobile Ads SDK's internal log helper (not served here): e = error, h = warning, via android.util.Log.
package com.google.android.gms.internal.ads

import android.util.Log

object w10 {
    private const val TAG = "Ads"

    @JvmStatic
    fun e(msg: String, t: Throwable) {
        Log.e(TAG, msg, t)
    }

    @JvmStatic
    fun h(msg: String, t: Throwable) {
        Log.w(TAG, msg, t)
    }
}
