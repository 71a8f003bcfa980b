/*
 * Reports load results to the holder's log under the holder's tag. b logs a failure with error.b
 * at debug level, and d logs the adapter class name from the view's response info at verbose
 * level.
 */
package app.ads.banner

import android.os.RemoteException
import com.google.android.gms.internal.ads.w10
import p2.c_2
import p2.g_2
import p2.j_2
import p2.o_2

class BannerAdListener(
    val holder: BannerHolder,
    val adView: g_2
) : c_2() {

    override fun b(error: j_2) {
        holder.log.logDebug(
            holder.tag,
            "onAdFailedToLoad " + error.b
        )
    }

    override fun d() {
        val responseInfo: o_2? = adView.getResponseInfo()
        // Falls back to "None" when there is no response info, no adapter info or no name, or when
        // a RemoteException is thrown; that exception is logged and not rethrown.
        val adapterName: String = if (responseInfo != null) {
            val adapterClassName: String? = try {
                val adapterInfo = responseInfo.a
                adapterInfo?.h()
            } catch (e: RemoteException) {
                w10.e("Could not forward getMediationAdapterClassName to ResponseInfo.", e)
                null
            }
            adapterClassName ?: "None"
        } else {
            "None"
        }
        holder.log.logVerbose(
            holder.tag,
            "onAdLoaded:  $adapterName"
        )
    }
}
