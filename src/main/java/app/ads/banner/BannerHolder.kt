/*
 * Keeps the one banner view of a screen and runs each lifecycle step through retryPolicy.call with
 * the fixed tag and a step name. Loading builds a new view, makes it the only child of the
 * container, stores it in adView and runs AdaptiveBannerLoader. Pause, resume and destroy act on
 * whichever adView is stored at that moment; their actions do nothing when no load has run.
 */
package app.ads.banner

import android.app.Activity
import android.view.ViewGroup
import app.logging2.LogSink
import app.trying.MemoryBridge
import p2.g_2

// Holder class for banner state
class BannerHolder(
    val log: LogSink,
    val retryPolicy: MemoryBridge
) {
    var adView: g_2? = null
    val tag = "LoadAdmobAdaptativeBanner"
    val tracker: MemoryBridge get() = retryPolicy

    constructor(tracker: MemoryBridge) : this(tracker.log, tracker)

    /** Puts a new banner for [adUnitId] in [container], sized to the screen, and loads it. */
    fun loadBannerWithId(adUnitId: String, container: ViewGroup, activity: Activity) {
        retryPolicy.call(tag, "load") {
            val view = g_2(activity)
            view.adUnitId = adUnitId
            container.removeAllViews()
            container.addView(view)
            // Stored before sizing and loading, so later pause, resume and destroy reach this
            // view.
            adView = view
            AdaptiveBannerLoader(this, activity, view).invoke()
        }
    }

    fun load(activity: Activity, container: ViewGroup, adUnitId: String, onRequested: () -> Unit) {
        loadBannerWithId(adUnitId, container, activity)
        // Runs once loadBannerWithId returns, which is when the request has been made, not when an
        // ad arrives.
        onRequested()
    }

    fun pause() = retryPolicy.call(tag, "pause", BannerPauseAction(this))

    fun resume() = retryPolicy.call(tag, "resume", BannerResumeAction(this))

    fun destroy() = retryPolicy.call(tag, "destroy", BannerDestroyAction(this))
}
