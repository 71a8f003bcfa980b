/*
 * Sizes a banner to the screen and starts loading it; BannerHolder.loadBannerWithId runs this
 * right after placing the view in its container. Width comes from the activity's window metrics
 * and height from the application resources. The size is set only on a view that has none, then a
 * listener is attached and b is called.
 */
package app.ads.banner

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.util.DisplayMetrics
import p2.g_2

class AdaptiveBannerLoader(
    val holder: BannerHolder,
    val activity: Activity,
    val adView: g_2
) : () -> Any? {

    override fun invoke(): Any {
        val context: Context = activity
        // Screen width in dp is used as the ad width.
        val display = activity.windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)
        // The dp width is truncated, so 1080 px at density 2.75 gives 392.
        val adWidth = (outMetrics.widthPixels / outMetrics.density).toInt()

        val resources: Resources? = (context.applicationContext ?: context).resources
        val displayMetrics: DisplayMetrics? = resources?.displayMetrics
        val heightDp = if (resources != null && displayMetrics != null && resources.configuration != null) {
            Math.round(displayMetrics.heightPixels / displayMetrics.density)
        } else {
            -1
        }

        // heightDp is -1 when resources or their configuration are missing, and then the fixed
        // p2.f_2.k is used instead of a computed size.
        val adSize = if (heightDp == -1) {
            p2.f_2.k
        } else {
            // At most 15% of the screen height and never more than 90dp
            val maxHeight = Math.min(90, Math.round(heightDp * 0.15f))
            val height = when {
                adWidth > 655 -> Math.round(adWidth / 728f * 90f)
                adWidth > 632 -> 81
                adWidth > 526 -> Math.round(adWidth / 468f * 60f)
                adWidth > 432 -> 68
                else -> Math.round(adWidth / 320f * 50f)
            }
            // Example: width 360 on a 640 dp screen gives a band height of 56 and a cap of 90, so
            // 56. Width 700 on a 400 dp screen gives 87, capped to 60. The floor of 50 wins even
            // when the 15% cap is lower.
            val adHeight = Math.max(Math.min(height, maxHeight), 50)
            p2.f_2(adWidth, adHeight)
        }
        adSize.d = true

        if (adView.getAdSize() == null) {
            adView.setAdSize(adSize)
        }
        adView.setAdListener(BannerAdListener(holder, adView))
        adView.b(p2.e_2(p2.e_2.a_2()))
        return Unit
    }
}
