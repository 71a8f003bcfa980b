// Stand-in for the Google Mobile Ads SDK's internal native ad options (not served here): the values it was built with.
package com.google.android.gms.internal.ads

import com.google.android.gms.ads.internal.client.zzfl

class zzbfc(
    @JvmField val version: Int,
    @JvmField val returnUrlsForImageAssets: Boolean,
    @JvmField val imageOrientation: Int,
    @JvmField val requestMultipleImages: Boolean,
    @JvmField val adChoicesPlacement: Int,
    @JvmField val videoOptions: zzfl?,
    @JvmField val customMuteThisAd: Boolean,
    @JvmField val mediaAspectRatio: Int,
    @JvmField val swipeGestureDirection: Int,
    @JvmField val customClickGesture: Boolean,
)
