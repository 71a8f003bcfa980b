/*
 * Shows a Material dialog that embeds a Google native ad layout, and keeps at most one loaded ad
 * between shows. load stores the activity, builds an ad loader with native and video options, adds
 * this object and an ad listener that only logs, then calls a() on the built loader. a(tv) keeps
 * an incoming ad only while the stored activity is alive. show fills the ad views from the stored
 * ad, or hides the ad layout when there is none. Closing through the button, dismissDialog or
 * removeDialogOn calls a() on the stored ad, clears it and calls load again, so the next show can
 * use a fresh ad.
 */
package ui.filling

import android.app.Activity
import android.content.Context
import android.os.RemoteException
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import com.google.android.gms.ads.internal.client.zzfl
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.internal.ads.tv
import com.google.android.gms.internal.ads.uv
import com.google.android.gms.internal.ads.w10
import com.google.android.gms.internal.ads.zzbfc
import com.ralveto.libmemory.MainActivity
import com.ralveto.libmemory.R
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import app.logging2.LogSink
import app.trying.MemoryBridge
import p2.j_2
import p2.q_2
import p2.r_2
import v2.n3_2

/**
 * context is used by load for the ad unit string and the loader builder; it is not the context
 * passed to show.
 */
class FillingDialog(
    val context: Context,
    val log: LogSink,
    private val trying: MemoryBridge
): c3.b_2.c_2 {
    /**
     * The dialog last built by show; dismissDialog and removeDialogOn dismiss it, and
     * removeDialogOn also resets it to null.
     */
    var dialog: MaterialDialog? = null
    /**
     * Set by show (from act) and by load; a(tv) checks it, and while it is null every incoming ad
     * is rejected.
     */
    var activity: Activity? = null

    private val tag = "FillingDialog"

    /**
     * Keeps one ad at a time: with a null, destroyed, finishing or reconfiguring activity the new
     * ad gets a() and is not kept; otherwise the previous ad gets a() before being replaced.
     */
    override fun a(ad: tv) {
        trying.attempt(tag, "forNativeAd", {
            // Each test uses != false, so a null activity counts as true; with activity == null,
            // null != false holds and the ad is dropped at once.
            if (activity?.isDestroyed != false
                || activity?.isFinishing != false || activity?.isChangingConfigurations != false) {
                ad.a()
                return@attempt
            }
            nativeAd?.a()
            nativeAd = ad
        })
    }

    /**
     * The stored activity comes from act, while the lifecycleOwner call below uses the activity
     * parameter, which shadows the property inside this method.
     */
    fun show(context: Context, activity: MainActivity?, act: MainActivity?) {
        trying.attempt(tag, "invoke", {
            log.logInfo("FILLING_DIALOG")
            this@FillingDialog.activity = act
            val newDialog = MaterialDialog(context)
            newDialog.title(R.string.filling)
            newDialog.icon(R.drawable.fill_ram_144)
            // Closing destroys the shown ad and starts loading the next one, so a later show has an
            // ad ready.
            newDialog.positiveButton(R.string.close) { dialog ->
                log.logInfo("FILLING_DIALOG_DISMISS")
                // Needed because noAutoDismiss below stops the button from closing the dialog by
                // itself.
                dialog.dismiss()
                nativeAd?.a()
                nativeAd = null
                this.load(this@FillingDialog.activity)
            }
            // Stored before the custom view is set so the let block below and the dismiss paths
            // all reach this same dialog.
            dialog = newDialog
            // Attach the unified ad layout as the dialog's custom view
            // The ad layout must be inflated as the custom view first. The customView lookup below
            // throws if that did not happen.
            newDialog.customView(R.layout.ad_unified)
            dialog?.let {
                val adView = it.getCustomView()

                // adTitle holds the ad_app_icon ImageView and is filled from f() further down.
                val adTitle = adView.findViewById<ImageView>(R.id.ad_app_icon)
                val headlineView = adView.findViewById<TextView>(R.id.ad_headline)
                val mediaView = adView.findViewById<MediaView>(R.id.ad_media)
                val bodyView = adView.findViewById<TextView>(R.id.ad_body)
                val callToActionView = adView.findViewById<Button>(R.id.ad_call_to_action)
                val priceView = adView.findViewById<TextView>(R.id.ad_price)
                val storeView = adView.findViewById<TextView>(R.id.ad_store)
                val ratingBar = adView.findViewById<RatingBar>(R.id.ad_stars)
                val advertiserView = adView.findViewById<TextView>(R.id.ad_advertiser)
                val nativeAdView = adView.findViewById<NativeAdView>(R.id.nativeAdView)
                val realAdLayout = adView.findViewById<LinearLayout>(R.id.realAdLayout)

                // Views are filled only when an ad is stored; with nativeAd null the elvis branch
                // hides realAdLayout entirely.
                nativeAd?.let { nativeAd ->

                    nativeAdView.setMediaView(mediaView)
                    nativeAdView.setHeadlineView(headlineView)
                    nativeAdView.setBodyView(bodyView)
                    nativeAdView.setCallToActionView(callToActionView)
                    nativeAdView.setIconView(adTitle)
                    nativeAdView.setPriceView(priceView)
                    nativeAdView.setStarRatingView(ratingBar)
                    nativeAdView.setStoreView(storeView)
                    nativeAdView.setAdvertiserView(advertiserView)

                    headlineView.text = nativeAd.e()

                    nativeAd.g()?.let {
                        mediaView.setMediaContent(it)
                    }

                    // Text views use INVISIBLE on null so they keep their space and the layout
                    // does not shift; only the icon uses GONE and collapses.
                    if (nativeAd.c() == null) {
                        bodyView.visibility = View.INVISIBLE
                    } else {
                        bodyView.visibility = View.VISIBLE
                        bodyView.text = nativeAd.c()
                    }

                    if (nativeAd.d() == null) {
                        callToActionView.visibility = View.INVISIBLE
                    } else {
                        callToActionView.visibility = View.VISIBLE
                        callToActionView.text = nativeAd.d()
                    }

                    if (nativeAd.f() == null) {
                        adTitle.visibility = View.GONE
                    } else {
                        adTitle.setImageDrawable(nativeAd.f()?.b)
                        adTitle.visibility = View.VISIBLE
                    }

                    if (nativeAd.h() == null) {
                        priceView.visibility = View.INVISIBLE
                    } else {
                        priceView.visibility = View.VISIBLE
                        priceView.text = nativeAd.h()
                    }

                    if (nativeAd.k() == null) {
                        storeView.visibility = View.INVISIBLE
                    } else {
                        storeView.visibility = View.VISIBLE
                        storeView.text = nativeAd.k()
                    }

                    if (nativeAd.j() == null) {
                        ratingBar.visibility = View.INVISIBLE
                    } else {
                        // The !! cannot fail because the null case is handled above; toFloat
                        // turns, say, 4.5 into 4.5f for the RatingBar.
                        ratingBar.rating = nativeAd.j()!!.toFloat()
                        ratingBar.visibility = View.VISIBLE
                    }

                    if (nativeAd.b() == null) {
                        advertiserView.visibility = View.INVISIBLE
                    } else {
                        advertiserView.text = nativeAd.b()
                        advertiserView.visibility = View.VISIBLE
                    }

                    nativeAdView.setNativeAd(nativeAd)

                    // Bind the media's video controller and register playback callbacks when it has video
                    nativeAd.g()?.let { mediaContent ->
                        val vc = mediaContent.b
                        val content = mediaContent.a
                        // A RemoteException from d() or vc.b is only logged, and the video check
                        // below still runs.
                        try {
                            if (content.d() != null) {
                                vc.b(content.d())
                            }
                        } catch (e: RemoteException) {
                            w10.e("Exception occurred while getting video controller", e)
                        }
                        if (vc != null) {
                            // A RemoteException from n() counts as no video, so no callback is
                            // registered.
                            val hasVideoContent = try {
                                mediaContent.a.n()
                            } catch (e: RemoteException) {
                                w10.e("", e)
                                false
                            }
                            if (hasVideoContent) {
                                // The registered callback's a() does nothing.
                                vc.a(object : q_2.a_2() {
                                    override fun a() {}
                                })
                            }
                        }
                    }

                    realAdLayout.visibility = View.VISIBLE
                } ?: run {
                    realAdLayout.visibility = View.GONE
                }

            }

            // Keeps the dialog open on button presses; the positive button closes it through its
            // own dismiss call.
            dialog?.noAutoDismiss()
            dialog?.also {
                // The dialog is shown only after its content, ad binding and button are all set
                // up.
                it.lifecycleOwner(activity)
                it.show()
            }
        })
    }

    /**
     * The one ad kept between a(tv) and show; every close path calls a() on it and resets it to
     * null before load runs again.
     */
    var nativeAd: c3.b_2? = null

    /** Closes the dialog once a fill is done, and loads the next ad. */
    fun dismissDialog() = AutoDismissAction(this).invoke()

    /** Drops the dialog and ad left from an earlier screen and loads an ad for [activity]. */
    fun removeDialogOn(activity: Activity) {
        // The old dialog is dismissed before its reference is dropped, and the old ad gets a()
        // before a new load can bring a replacement.
        dialog?.dismiss()
        dialog = null
        nativeAd?.a()
        nativeAd = null
        load(activity)
    }

    /**
     * Storing activity first means an ad that arrives later is checked against this activity in
     * a(tv).
     */
    fun load(activity: Activity?) {
        this.activity = activity
        // The loader uses the stored context and the ad unit id in R.string.fm_native, not the
        // activity argument.
        val builder = p2.d_2.a_2(context, context.getString(R.string.fm_native))
        val remoteBuilder = builder.b
        val videoOptionsBuilder = r_2.a_2()
        videoOptionsBuilder.a = true
        val videoOptions = r_2(videoOptionsBuilder)
        // Each builder call is wrapped on its own, so a RemoteException in one is logged through
        // w10.h and the remaining setup still runs.
        try {
            remoteBuilder.H1(zzbfc(4, false, -1, false, 1, zzfl(videoOptions), false, 0, 0, false))
        } catch (e: RemoteException) {
            w10.h("Failed to specify native ad options", e)
        }
        try {
            remoteBuilder.s4(uv(this))
        } catch (e: RemoteException) {
            w10.h("Failed to add google native ad listener", e)
        }
        val adListener = object : p2.c_2() {
            override fun b(loadAdError: j_2) {
                // For a j_2 with c = "x", a = 3 and b = "m", this logs onAdFailedToLoad: domain:
                // x, code: 3, message: m.
                val error = "domain: ${loadAdError.c}, code: ${loadAdError.a}, message: ${loadAdError.b}"
                log.logDebug(tag, "onAdFailedToLoad: $error")
            }

            override fun d() {
                log.logVerbose(tag, "onAdLoaded")
            }
        }
        try {
            remoteBuilder.p3(n3_2(adListener))
        } catch (e: RemoteException) {
            w10.h("Failed to set AdListener.", e)
        }
        // The loader is built only after options and listeners are set on builder.b.
        val adLoader = builder.a()
        adLoader.a(p2.e_2(p2.e_2.a_2()))
    }
}
