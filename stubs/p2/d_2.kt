// Stand-in for the Google Mobile Ads SDK's AdLoader (not served here): loads one native ad per a(request).
package p2

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.RemoteException
import c3.b_2
import com.google.android.gms.internal.ads.tv
import com.google.android.gms.internal.ads.uv
import com.google.android.gms.internal.ads.zzbfc
import v2.n3_2

class d_2 private constructor(
    private val adUnitId: String,
    private val options: zzbfc?,
    private val nativeListener: uv?,
    private val adListener: n3_2?,
) {
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Loads on the main thread: an empty unit id fails through the ad listener; otherwise the native
     * listener gets a new ad (headline = the unit id, media only when options were given) and the
     * ad listener's d() follows.
     */
    fun a(request: e_2) {
        // The request is ignored; the SDK sends it to the ad server.
        mainHandler.post {
            if (adUnitId.isEmpty()) {
                adListener?.b(j_2.emptyAdUnitId())
                return@post
            }
            val media = options?.let {
                b_2.MediaContent(b_2.Source(null, it.videoOptions?.a?.a ?: true), q_2())
            }
            nativeListener?.a?.a(tv(headline = adUnitId, media = media))
            adListener?.d()
        }
    }

    class a_2(context: Context, private val adUnitId: String) {
        @JvmField
        val b = Remote()

        fun a(): d_2 = d_2(adUnitId, b.options, b.nativeListener, b.adListener)

        /** The builder's remote end, where options and listeners are registered. */
        class Remote {
            var options: zzbfc? = null
                private set
            var nativeListener: uv? = null
                private set
            var adListener: n3_2? = null
                private set

            @Throws(RemoteException::class)
            fun H1(options: zzbfc) {
                this.options = options
            }

            @Throws(RemoteException::class)
            fun s4(listener: uv) {
                nativeListener = listener
            }

            @Throws(RemoteException::class)
            fun p3(listener: n3_2) {
                adListener = listener
            }
        }
    }
}
