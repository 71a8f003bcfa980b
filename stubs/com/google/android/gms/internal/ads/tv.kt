// Stand-in for the Google Mobile Ads SDK's concrete native ad (not served here): holds the assets it was made with.
package com.google.android.gms.internal.ads

import c3.b_2

class tv(
    private val headline: String? = null,
    private val body: String? = null,
    private val callToAction: String? = null,
    private val advertiser: String? = null,
    private val price: String? = null,
    private val store: String? = null,
    private val starRating: Double? = null,
    private val icon: b_2.Image? = null,
    private val media: b_2.MediaContent? = null,
) : b_2() {
    /**
     * Destroy does nothing here; the SDK releases the ad.
     */
    override fun a() {}

    override fun b(): String? = advertiser
    override fun c(): String? = body
    override fun d(): String? = callToAction
    override fun e(): String? = headline
    override fun f(): b_2.Image? = icon
    override fun g(): b_2.MediaContent? = media
    override fun h(): String? = price
    override fun j(): Double? = starRating
    override fun k(): String? = store
}
