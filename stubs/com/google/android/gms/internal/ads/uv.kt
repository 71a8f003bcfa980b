// Stand-in for the Google Mobile Ads SDK's internal native-ad listener wrapper (not served here).
package com.google.android.gms.internal.ads

import c3.b_2

class uv(@JvmField val a: b_2.c_2)
