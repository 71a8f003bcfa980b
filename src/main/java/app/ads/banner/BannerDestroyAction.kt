package app.ads.banner

import e7.j_2
import n7.a_2
import o7.l_2

class BannerDestroyAction(
    val holder: BannerHolder
) : l_2(0), a_2 {

    override fun a(): Any? {
        // Returns null without calling it.a() when no adView is set.
        return holder.adView?.let {
            it.a()
            j_2.a
        }
    }
}
