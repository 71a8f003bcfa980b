// Stand-in for the Google Mobile Ads SDK's InterstitialAdLoadCallback (not served here).
package com.google.android.gms.ads.interstitial

import p2.j_2

abstract class InterstitialAdLoadCallback {
    open fun onAdLoaded(ad: InterstitialAd) {}
    open fun onAdFailedToLoad(error: j_2) {}
}
