/*
 * Checks the intro screen end to end. Consent readiness lets IntroBlock's wait loop finish and
 * load the banner. The held full-screen ad survives pause and resume, and Continue starts
 * MainActivity. Consent readiness must also fire only once, however its answers arrive.
 */
package com.ralveto.libmemory

import ads.BannerState
import callbacks.ConsentCallback
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import common.ConsentUpdateListener
import consent.ConsentManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import p2.g_2

class IntroTest : AppTest() {

    @Test
    fun introOpensAfterConsentAndContinueOpensMain() {
        val controller = Robolectric.buildActivity(FillMemoryIntroActivity::class.java).setup()
        val activity = controller.get()
        // 200 ms of clock covers IntroBlock's 100 ms delay polls. Once callback 0 clears enabled,
        // the block goes on to the banner load.
        idle(200)
        assertFalse("consent is ready, so the splash is let go", activity.enabled)
        // IntroBlock passes binding.root to setContentView, so the root must be the content
        // frame's first child.
        assertSame(activity.binding.root, activity.findViewById<android.view.View>(android.R.id.content).let { (it as android.view.ViewGroup).getChildAt(0) })
        // The banner load puts a g_2 as the first child of binding.background.
        assertTrue(activity.binding.background.getChildAt(0) is g_2)
        val ad = (activity.bannerStateLazy.value as BannerState).ad
        assertNotNull(ad)
        // Pausing and resuming must not replace an ad that is already held.
        controller.pause().resume()
        assertSame("no second load while an ad is held", ad, (activity.bannerStateLazy.value as BannerState).ad)
        activity.binding.btContinue.performClick()
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun consentReadyRunsOnceWhicheverAnswerComesFirst() {
        val activity = Robolectric.buildActivity(FillMemoryIntroActivity::class.java).setup().get()
        val consent = ConsentManager(activity)
        var runs = 0
        val onReady = { runs++ }
        // The listener and the callback share one onReady counter. The request itself may answer
        // through either of them.
        consent.consentInformation.requestConsentInfoUpdate(activity, ConsentRequestParameters(),
            ConsentUpdateListener(consent, activity, onReady), ConsentCallback(consent, onReady))
        idle()
        // A success and a late failure are then delivered by hand. Across all three possible
        // answers, onReady must run exactly once.
        ConsentUpdateListener(consent, activity, onReady).onConsentInfoUpdateSuccess()
        ConsentCallback(consent, onReady).onConsentInfoUpdateFailure(FormError(1, "late"))
        assertEquals(1, runs)
    }
}
