/*
 * Runs the intro screen: a splash screen is held while a consent condition is checked, consent
 * info is requested, and a required-view layout is inflated and bound before an intro coroutine
 * starts. The three lazy fields supply the consent manager, banner loader and banner state, each
 * built on first access. onCreate fires the ads-ready callback at most once through an atomic
 * flag. Later lifecycle events forward pause, resume and destroy to the banner loader, and each
 * resume requests an ad whenever the banner state holds none.
 */
package com.ralveto.libmemory

import common.IntroLayoutBinding

import consent.ConsentManager

import views.ViewFinder

import android.os.Bundle
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.lifecycleScope

import intro.IntroActionCallback
import intro.IntroBlock

import base.BaseActivity

import com.google.android.ump.ConsentRequestParameters

import common.ConsentUpdateListener
import callbacks.ConsentCallback
import ads.BannerRequest
import ads.BannerState
import ads.BannerLoadAction
import ads.BannerLoader
import kotlinx.coroutines.launch

class FillMemoryIntroActivity : BaseActivity() {
    lateinit var binding: IntroLayoutBinding

    var enabled = true

    /**
     * SYNCHRONIZED runs the initializer at most once even under concurrent access; onCreate casts
     * the result to ConsentManager, so any other type fails there.
     */
    val consentLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED,
        IntroActionCallback(this, 1)
    )

    val bannerLoaderLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED,
        IntroActionCallback(this, 2)
    )

    val bannerStateLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED,
        IntroActionCallback(this, 3)
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        // The splash screen is installed before super.onCreate.
        val splashScreen = installSplashScreen()
        // The splash stays visible for as long as this condition object reports true.
        splashScreen.setKeepOnScreenCondition(ConsentCallback(this))
        super.onCreate(savedInstanceState)

        // Request the consent info; the callback runs once when ads may be requested
        val consent = consentLazy.value as ConsentManager
        // One callback instance is shared by the update listener, the error listener and the
        // direct check below.
        val onConsentReady = IntroActionCallback(this, 0)
        val params = ConsentRequestParameters()
        val updateListener = ConsentUpdateListener(consent, this, onConsentReady)
        val errorListener = ConsentCallback(consent, onConsentReady)
        val consentInformation = consent.consentInformation
        // This request completes asynchronously, so the line after it may run before either
        // listener does.
        consentInformation.requestConsentInfoUpdate(this, params, updateListener, errorListener)
        // canRequestAds can already be true from consent stored in an earlier session. getAndSet
        // flips the flag atomically, so this path invokes the callback only if nothing has claimed
        // the flag yet.
        if (consentInformation.canRequestAds() && !consent.callbackInvoked.getAndSet(true)) {
            onConsentReady.invoke()
        }

        val rootView = layoutInflater.inflate(R.layout.activity_intro, null, false)

        // missingId always names the view being looked up. If a lookup returns null, the nested
        // ifs fall through and the throw below reports that ID; for example, a missing logo leaves
        // R.id.logo.
        var missingId = R.id.background
        val background = ViewFinder.findChildView(rootView, R.id.background) as FrameLayout?

        if (background != null) {
            missingId = R.id.btContinue
            val btContinue = ViewFinder.findChildView(rootView, R.id.btContinue) as Button?

            if (btContinue != null) {
                missingId = R.id.cardView

                if ((ViewFinder.findChildView(rootView, R.id.cardView) as CardView?) != null) {
                    missingId = R.id.introText

                    if ((ViewFinder.findChildView(rootView, R.id.introText) as TextView?) != null) {
                        missingId = R.id.guidelineTop

                        if ((ViewFinder.findChildView(rootView, R.id.guidelineTop) as Guideline?) != null) {
                            missingId = R.id.guidelineBottom

                            if ((ViewFinder.findChildView(rootView, R.id.guidelineBottom) as Guideline?) != null) {
                                missingId = R.id.guidelineStart

                                if ((ViewFinder.findChildView(rootView, R.id.guidelineStart) as Guideline?) != null) {
                                    missingId = R.id.guidelineEnd

                                    if ((ViewFinder.findChildView(rootView, R.id.guidelineEnd) as Guideline?) != null) {
                                        missingId = R.id.logo

                                        if ((ViewFinder.findChildView(rootView, R.id.logo) as ImageView?) != null) {
                                            missingId = R.id.title

                                            if ((ViewFinder.findChildView(rootView, R.id.title) as TextView?) != null) {
                                                // Only background and btContinue go into the
                                                // binding; the other views are merely required to
                                                // exist.
                                                binding = IntroLayoutBinding(
                                                    rootView as ConstraintLayout,
                                                    background,
                                                    btContinue
                                                )

                                                // Runs the intro in the lifecycle's coroutine scope
                                                lifecycleScope.launch(block = IntroBlock(this))

                                                // The early return is the only way to skip the
                                                // exception, so every listed view must be present.
                                                return
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(missingId))
    }

    override fun onDestroy() {
        // Reading value creates the loader here if nothing touched it earlier. Destroy is
        // forwarded before super.onDestroy runs.
        val loader = bannerLoaderLazy.value as BannerLoader
        loader.tracker.call("LoadAdmobAdaptativeBanner", "destroy", BannerLoadAction(loader, 0))

        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()

        val loader = bannerLoaderLazy.value as BannerLoader
        // The name string and the action selector go together: 0 with destroy, 1 with pause, 2
        // with resume.
        loader.tracker.call("LoadAdmobAdaptativeBanner", "pause", BannerLoadAction(loader, 1))
    }

    override fun onResume() {
        super.onResume()

        val loader = bannerLoaderLazy.value as BannerLoader
        loader.tracker.call("LoadAdmobAdaptativeBanner", "resume", BannerLoadAction(loader, 2))

        // A load is sent only while the state holds no ad, so every resume without an ad sends
        // another request. The lazy returns the same instance on both reads.
        if ((bannerStateLazy.value as BannerState).ad == null) {
            val state = bannerStateLazy.value as BannerState
            val adUnitId = getString(R.string.intro_interstitial_id)

            state.tracker.call(state.tag, "load", BannerRequest(state, adUnitId))
        }
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
