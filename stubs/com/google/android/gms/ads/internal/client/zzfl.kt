// Stand-in for the Google Mobile Ads SDK's internal parcel of VideoOptions (not served here).
package com.google.android.gms.ads.internal.client

import p2.r_2

class zzfl(@JvmField val a: r_2)
