package intro

import ads.BannerState
import app.ads.banner.BannerHolder
import app.logging2.LogSink
import app.trying.MemoryBridge
import com.ralveto.libmemory.FillMemoryIntroActivity
import consent.ConsentManager
import org.koin.android.ext.android.get

/**
 * The intro's callbacks by number: 0 consent is ready (the splash may go), 1 builds the consent
 * manager, 2 the banner loader, 3 the full-screen ad state.
 */
class IntroActionCallback(private val activity: FillMemoryIntroActivity, private val action: Int) : () -> Any? {
    /**
     * Any number other than 0, 1 and 2 builds the full-screen ad state, not only 3.
     */
    override fun invoke(): Any? = when (action) {
        // Clearing enabled ends IntroBlock's polling loop, which then loads the banner.
        0 -> { activity.enabled = false }
        1 -> ConsentManager(activity)
        2 -> BannerHolder(activity.get<LogSink>(), activity.get<MemoryBridge>())
        else -> BannerState(activity, activity.get(), activity.get())
    }
}
