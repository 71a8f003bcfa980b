package F2

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.gms.internal.ads.tv
import com.google.android.gms.internal.ads.uv
import e3.MemoryState
import e3.MemoryTask

/**
 * Loads a native ad into a container: the container shows the ad's headline once it has loaded,
 * and [onLoaded] then gets the headline as the screen's "Ad" value.
 */
class NativeAdLoader {
    fun load(container: ViewGroup, adUnitId: String, onLoaded: (MemoryState) -> Unit) {
        val builder = p2.d_2.a_2(container.context, adUnitId)
        builder.b.s4(uv { ad: tv ->
            val headline = TextView(container.context).apply { text = ad.e() }
            // Clears the container first, so a repeated load shows one headline instead of a stack
            // of them.
            container.removeAllViews()
            container.addView(headline)
            container.visibility = View.VISIBLE
            // A null headline is passed on as empty text, never as null.
            onLoaded(MemoryState(MemoryTask.AD, ad.e().orEmpty()))
        })
        builder.a().a(p2.e_2(p2.e_2.a_2()))
    }
}
