package intro

import android.content.Intent
import app.ads.banner.BannerHolder
import com.ralveto.libmemory.FillMemoryIntroActivity
import com.ralveto.libmemory.MainActivity
import ads.BannerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * The intro's start, run in its lifecycle scope: shows the layout, makes Continue open the main
 * screen (after the full-screen ad, when one is held), and once consent is ready loads the banner.
 */
class IntroBlock(private val activity: FillMemoryIntroActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val binding = activity.binding
        activity.setContentView(binding.root)
        // A null ad skips the show call, and the main screen is started either way.
        binding.btContinue.setOnClickListener {
            (activity.bannerStateLazy.value as BannerState).ad?.show(activity)
            activity.startActivity(Intent(activity, MainActivity::class.java))
        }
        // This polls every 100 ms until callback 0 clears enabled, so the banner never loads
        // before consent is ready.
        while (activity.enabled) delay(100)
        val loader = activity.bannerLoaderLazy.value as BannerHolder
        loader.loadBannerWithId(activity.getString(com.ralveto.libmemory.R.string.fm_banner), binding.background, activity)
    }
}
