// Stand-in for the Google Mobile Ads SDK's MediaView (not served here): a FrameLayout the ad's media content is set on.
package com.google.android.gms.ads.nativead

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import c3.b_2

class MediaView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    /**
     * Empty here; the SDK's MediaView displays the content.
     */
    fun setMediaContent(content: b_2.MediaContent?) {}
}
