// Stand-in for a Google Mobile Ads SDK internal holder (not served here): b is only read, never used.
package com.google.android.gms.internal.ads

object s10 {
    @JvmField
    val b: Any? = null
}
