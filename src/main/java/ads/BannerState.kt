/*
 * BannerState carries the context, log sink and bridge that a load needs, and it receives the
 * loaded ad; BannerRequest starts a load and fills the state in from the load's callback.
 */
package ads

import android.content.Context
import app.ads.banner.BannerLoadCallback
import app.logging2.LogSink
import app.trying.MemoryBridge
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import p2.j_2

/**
 * Holds the intro's full-screen ad once one has loaded; null until then.
 */
class BannerState(val context: Context, val log: LogSink, val tracker: MemoryBridge) {
    /**
     * Only a successful load writes this, so it stays null after a failure.
     */
    var ad: InterstitialAd? = null
    val tag = "LoadAdmobInterstitial"
}

/**
 * Loads a full-screen ad by unit id alone into [state].
 */
class BannerRequest(private val state: BannerState, private val adUnitId: String) : () -> Any? {
    override fun invoke(): Any? {
        InterstitialAd.load(state.context, adUnitId, p2.e_2(p2.e_2.a_2()), object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(ad: InterstitialAd) {
                // The content callback is attached before the ad is stored, so whoever reads ad
                // finds it already wired.
                ad.fullScreenContentCallback = BannerLoadCallback(state.context, state.log, state.tracker)
                state.ad = ad
            }

            override fun onAdFailedToLoad(error: j_2) {
                state.log.logDebug(state.tag, "onAdFailedToLoad " + error.b)
            }
        })
        return Unit
    }
}
