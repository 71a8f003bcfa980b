// Stand-in for the Google Mobile Ads SDK's InterstitialAd (not served here): a full-screen ad loaded by unit id.
package com.google.android.gms.ads.interstitial

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.activity.result.b_2
import p2.e_2
import p2.j_2

class InterstitialAd private constructor() {
    var fullScreenContentCallback: b_2? = null

    /** Reports shown (q) then dismissed (m) to the callback, if any. */
    fun show(activity: Activity) {
        val callback = fullScreenContentCallback ?: return
        callback.q()
        // Dismissed follows at once, unlike the SDK, which awaits the user.
        callback.m()
    }

    companion object {
        /** Answers on the main thread: an empty unit id fails, otherwise an ad for that unit id loads. */
        @JvmStatic
        fun load(context: Context, adUnitId: String, request: e_2, callback: InterstitialAdLoadCallback) {
            Handler(Looper.getMainLooper()).post {
                if (adUnitId.isEmpty()) {
                    callback.onAdFailedToLoad(j_2.emptyAdUnitId())
                } else {
                    callback.onAdLoaded(InterstitialAd())
                }
            }
        }
    }
}
