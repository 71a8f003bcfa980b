/*
 * Calls a() on the holder's current view; returns null if none is set.
 */
package app.ads.banner

class BannerDestroyAction(
    val holder: BannerHolder
) : () -> Any? {

    override fun invoke(): Any? {
        return holder.adView?.let {
            it.a()
            Unit
        }
    }
}
