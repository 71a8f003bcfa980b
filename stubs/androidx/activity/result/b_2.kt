// Stand-in for the Google Mobile Ads SDK's FullScreenContentCallback (not served here): m = dismissed, q = shown, v = failed to show.
package androidx.activity.result

import p2.a_2

abstract class b_2 {
    open fun m() {}
    open fun q() {}
    open fun v(error: a_2) {}
}
