// Stand-in for the Google Mobile Ads SDK's AdView (not served here): a banner view that reports loads to its listener.
package p2

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout

class g_2(context: Context) : FrameLayout(context) {
    private val mainHandler = Handler(Looper.getMainLooper())
    private var size: f_2? = null
    private var listener: c_2? = null
    private var info: o_2? = null

    var adUnitId: String = ""
    var paused: Boolean = false
        private set
    var destroyed: Boolean = false
        private set

    fun getAdSize(): f_2? = size
    fun setAdSize(size: f_2) {
        this.size = size
    }

    fun setAdListener(listener: c_2) {
        this.listener = listener
    }

    fun getResponseInfo(): o_2? = info

    /** Loads an ad; the result reaches the listener later on the main thread. */
    fun b(request: e_2) {
        // The request is ignored, unlike the SDK.
        if (destroyed) return
        val unitId = adUnitId
        mainHandler.post {
            if (destroyed) return@post
            if (unitId.isEmpty()) {
                listener?.b(j_2.emptyAdUnitId())
            } else {
                // Reports this view's class as adapter, not a mediation adapter.
                info = o_2(o_2.Adapter(g_2::class.java.name))
                // A plain grey box of the ad's size shows where the banner is.
                setBackgroundColor(0xFFBDBDBD.toInt())
                size?.let { minimumHeight = (it.height * resources.displayMetrics.density).toInt() }
                listener?.d()
            }
        }
    }

    /** Destroys the view: pending and later loads deliver nothing. */
    fun a() {
        destroyed = true
        mainHandler.removeCallbacksAndMessages(null)
        listener = null
    }

    fun c() {
        paused = true
    }

    fun d() {
        paused = false
    }
}
