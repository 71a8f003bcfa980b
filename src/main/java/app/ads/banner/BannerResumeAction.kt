package app.ads.banner

import e7.j_2
import n7.a_2
import o7.l_2

class BannerResumeAction(
    val holder: BannerHolder
) : l_2(0), a_2 {

    /**
     * Returns null without calling it.d() when no adView is set.
     */
    override fun a(): Any? {
        return holder.adView?.let {
            it.d()
            j_2.a
        }
    }
}
