// Stand-in for the Google Mobile Ads SDK's NativeAdView (not served here): a FrameLayout that records its asset views and ad.
package com.google.android.gms.ads.nativead

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import c3.b_2

class NativeAdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    private var ad: b_2? = null
    private var media: MediaView? = null
    private var headline: View? = null
    private var body: View? = null
    private var callToAction: View? = null
    private var icon: View? = null
    private var price: View? = null
    private var starRating: View? = null
    private var store: View? = null
    private var advertiser: View? = null

    fun setMediaView(view: MediaView?) { media = view }
    fun setHeadlineView(view: View?) { headline = view }
    fun setBodyView(view: View?) { body = view }
    fun setCallToActionView(view: View?) { callToAction = view }
    fun setIconView(view: View?) { icon = view }
    fun setPriceView(view: View?) { price = view }
    fun setStarRatingView(view: View?) { starRating = view }
    fun setStoreView(view: View?) { store = view }
    fun setAdvertiserView(view: View?) { advertiser = view }
    fun setNativeAd(ad: b_2) { this.ad = ad }

    fun getNativeAd(): b_2? = ad
}
