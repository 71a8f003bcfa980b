// Stand-in for the Google Mobile Ads SDK's NativeAd (not served here): its assets, destroy, and the load listener c_2.
package c3

import android.graphics.drawable.Drawable
import com.google.android.gms.internal.ads.tv
import p2.q_2

abstract class b_2 {
    abstract fun a()
    abstract fun b(): String?
    abstract fun c(): String?
    abstract fun d(): String?
    abstract fun e(): String?
    abstract fun f(): Image?
    abstract fun g(): MediaContent?
    abstract fun h(): String?
    abstract fun j(): Double?
    abstract fun k(): String?

    /** The listener that receives each loaded native ad. */
    fun interface c_2 {
        fun a(ad: tv)
    }

    /** An image asset. */
    class Image(@JvmField val b: Drawable?)

    /** The media asset: a (its source) and b (its video controller). */
    class MediaContent(@JvmField val a: Source, @JvmField val b: q_2)

    /** The media source: d() is the video, or null; n() tells whether there is one. */
    class Source(private val video: Any?, val startMuted: Boolean) {
        fun d(): Any? = video
        fun n(): Boolean = video != null
    }
}
