package app.ads.banner

import e7.j_2
import n7.a_2
import o7.l_2

class BannerPauseAction(
    val holder: BannerHolder
) : l_2(0), a_2 {

    override fun a(): Any? {
        // Returns null without calling it.c() when no adView is set.
        return holder.adView?.let {
            it.c()
            j_2.a
        }
    }
}
