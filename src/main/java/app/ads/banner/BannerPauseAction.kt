/*
 * Calls c() on the holder's current view; returns null if none is set.
 */
package app.ads.banner

class BannerPauseAction(
    val holder: BannerHolder
) : () -> Any? {

    override fun invoke(): Any? {
        return holder.adView?.let {
            it.c()
            Unit
        }
    }
}
