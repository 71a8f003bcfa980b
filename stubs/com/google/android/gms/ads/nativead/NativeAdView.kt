// Stand-in for the Google Mobile Ads SDK's NativeAdView (not served here): a FrameLayout the asset views and ad are registered with.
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
    // The SDK tracks clicks on the registered views; nothing here reads them back.
    fun setMediaView(view: MediaView?) {}
    fun setHeadlineView(view: View?) {}
    fun setBodyView(view: View?) {}
    fun setCallToActionView(view: View?) {}
    fun setIconView(view: View?) {}
    fun setPriceView(view: View?) {}
    fun setStarRatingView(view: View?) {}
    fun setStoreView(view: View?) {}
    fun setAdvertiserView(view: View?) {}
    /**
     * Empty here; the SDK registers the ad for tracking.
     */
    fun setNativeAd(ad: b_2) {}
}
