/*
 * Calls d() on the holder's current view; returns null if none is set.
 */
package app.ads.banner

class BannerResumeAction(
    val holder: BannerHolder
) : () -> Any? {

    override fun invoke(): Any? {
        return holder.adView?.let {
            it.d()
            Unit
        }
    }
}
