/*
 * Maps a step number to a banner action and runs it, returning its result.
 */
package ads

import app.ads.banner.BannerDestroyAction
import app.ads.banner.BannerHolder
import app.ads.banner.BannerPauseAction
import app.ads.banner.BannerResumeAction

/**
 * The banner's lifecycle step by number: 0 destroy, 1 pause, 2 resume.
 */
class BannerLoadAction(private val loader: BannerHolder, private val step: Int) : () -> Any? {
    /**
     * Any step other than 0 or 1 resumes, so 2, 7 and -1 all resume.
     */
    override fun invoke(): Any? = when (step) {
        0 -> BannerDestroyAction(loader).invoke()
        1 -> BannerPauseAction(loader).invoke()
        else -> BannerResumeAction(loader).invoke()
    }
}
