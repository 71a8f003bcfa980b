package com.ralveto.libmemory

import common.IntroLayoutBinding

import splash.LegacySplashHelper

import coroutines.CoroutineDispatchers
import coroutines.JobFactory
import coroutines.CoroutineLauncher

import consent.ConsentManager

import dispatch.AppCoroutineScope

import splashcompat.Api31SplashHelper

import views.ViewFinder

import android.os.Build
import android.os.Bundle
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.lifecycle.q_2
import androidx.lifecycle.r

import util.LazyFactory

import intro.IntroActionCallback
import intro.IntroBlock

import base.BaseActivity

import requests.ConsentRequestParams

import lazyinit.LazyThreadSafetyMode

import common.ConsentUpdateListener
import callbacks.ConsentCallback
import ads.BannerRequest
import ads.BannerState
import ads.BannerLoadAction
import ads.BannerLoader
import tracking.TrackedActionRunner
import context.ScopeContext
import context.EmptyContext
import context.ContextCombiner

class FillMemoryIntroActivity : BaseActivity() {
    lateinit var binding: IntroLayoutBinding

    var enabled = true

    /**
     * The three lazies are synchronized, so each value is built once even if several threads read
     * it first. IntroActionCallback tells them apart by the numbers 1, 2 and 3.
     */
    val consentLazy = LazyFactory.create(LazyThreadSafetyMode.SYNCHRONIZED,
        IntroActionCallback(this, 1)
    )

    val bannerLoaderLazy = LazyFactory.create(LazyThreadSafetyMode.SYNCHRONIZED,
        IntroActionCallback(this, 2)
    )

    val bannerStateLazy = LazyFactory.create(LazyThreadSafetyMode.SYNCHRONIZED,
        IntroActionCallback(this, 3)
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        // From SDK 31 on, the API 31 helper is used in place of the legacy one. Either way it is
        // installed before super.onCreate.
        val splashApi: LegacySplashHelper = if (Build.VERSION.SDK_INT >= 31) {
            Api31SplashHelper(this)
        } else {
            LegacySplashHelper(this)
        }
        splashApi.install()
        // The splash screen stays up while this condition holds.
        splashApi.setKeepCondition(ConsentCallback(this, 18))
        super.onCreate(savedInstanceState)

        // Request the consent info; the callback runs once when ads may be requested
        val consent = consentLazy.value as ConsentManager
        val onConsentReady = IntroActionCallback(this, 0)
        val params = ConsentRequestParams()
        val updateListener = ConsentUpdateListener(consent, this, onConsentReady, 4)
        val errorListener = ConsentCallback(consent, onConsentReady)
        val consentInformation = consent.consentInformation
        consentInformation.requestConsentInfoUpdate(this, params, updateListener, errorListener)
        // The callback may already be allowed to run before the asynchronous update answers.
        // callbackInvoked.getAndSet(true) makes sure that whichever path gets here first, this
        // call or the listeners, invokes onConsentReady at most once.
        if (consentInformation.canRequestAds() && !consent.callbackInvoked.getAndSet(true)) {
            onConsentReady.invoke()
        }

        val rootView = layoutInflater.inflate(2131427356, null, false)

        // missingId always holds the ID of the view being looked up, so the exception at the end
        // names the first required view that was not found.
        var missingId = 2131230792
        val background = ViewFinder.findChildView(rootView, 2131230792) as FrameLayout?

        if (background != null) {
            missingId = 2131230853
            val btContinue = ViewFinder.findChildView(rootView, 2131230853) as Button?

            if (btContinue != null) {
                missingId = 2131230859

                if ((ViewFinder.findChildView(rootView, 2131230859) as CardView?) != null) {
                    missingId = 2131230908

                    if ((ViewFinder.findChildView(rootView, 2131230908) as TextView?) != null) {
                        missingId = 2131230973

                        if ((ViewFinder.findChildView(rootView, 2131230973) as Guideline?) != null) {
                            missingId = 2131230974

                            if ((ViewFinder.findChildView(rootView, 2131230974) as Guideline?) != null) {
                                missingId = 2131230975

                                if ((ViewFinder.findChildView(rootView, 2131230975) as Guideline?) != null) {
                                    missingId = 2131230976

                                    if ((ViewFinder.findChildView(rootView, 2131230976) as Guideline?) != null) {
                                        missingId = 2131230995

                                        if ((ViewFinder.findChildView(rootView, 2131230995) as ImageView?) != null) {
                                            missingId = 2131231245

                                            if ((ViewFinder.findChildView(rootView, 2131231245) as TextView?) != null) {
                                                // Reached only when every looked-up view exists.
                                                // Only the root, the background and the button are
                                                // handed to the binding; the other views are only
                                                // checked for presence.
                                                binding = IntroLayoutBinding(
                                                    rootView as ConstraintLayout,
                                                    background,
                                                    btContinue,
                                                    12
                                                )

                                                // Reuse the lifecycle's coroutine scope, or create and register a new one
                                                val lifecycle = lifecycleRegistry
                                                var scope: r

                                                // Lock-free get-or-create: the first caller to
                                                // install a scope in the lifecycle's reference wins.
                                                // A racing caller loops back and reuses the winner,
                                                // so a lifecycle only ever holds one scope.
                                                scopeLoop@ while (true) {
                                                    val scopeRef = lifecycle.a
                                                    val existing = scopeRef.get() as r?

                                                    if (existing != null) {
                                                        scope = existing
                                                        break
                                                    }

                                                    var scopeContext: ScopeContext = JobFactory(null)

                                                    val c2 = CoroutineDispatchers.contextProvider
                                                    val dispatcherContext: ScopeContext = AppCoroutineScope.dispatcher.context

                                                    // Folding is skipped when the dispatcher context is
                                                    // the empty context, leaving the scope context as
                                                    // the bare job from JobFactory.
                                                    if (dispatcherContext !== EmptyContext.INSTANCE) {
                                                        scopeContext = dispatcherContext.fold(scopeContext, ContextCombiner.INSTANCE)
                                                    }

                                                    val actualScope = r(lifecycle, scopeContext)

                                                    // A compareAndSet that fails while the reference is
                                                    // still null is retried here. Once another thread
                                                    // has stored a scope, control returns to the outer
                                                    // loop, which picks that scope up.
                                                    do {
                                                        if (scopeRef.compareAndSet(null, actualScope)) {
                                                            val c3 = CoroutineDispatchers.contextProvider
                                                            // Only the thread whose compareAndSet succeeded
                                                            // launches this block, so it runs once per installed
                                                            // scope, not once for each attempt.
                                                            CoroutineLauncher.launch(actualScope, AppCoroutineScope.dispatcher.context,
                                                                q_2(actualScope, null), 2
                                                            )

                                                            scope = actualScope
                                                            break@scopeLoop
                                                        }
                                                    } while (scopeRef.get() == null)
                                                }

                                                CoroutineLauncher.launch(scope, null,
                                                    IntroBlock(this, null), 3
                                                )

                                                // Returning here skips the exception below. Every
                                                // path that fails a lookup falls through to it.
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

        // Inflation does not finish if any required view is missing. onCreate throws here, after
        // the consent request has already been sent.
        throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(missingId))
    }

    override fun onDestroy() {
        // Reading the lazy here creates the loader if nothing touched it before, so destroy still
        // gets an instance.
        val loader = bannerLoaderLazy.value as BannerLoader
        TrackedActionRunner.run(loader.tracker, "LoadAdmobAdaptativeBanner", "destroy",
            BannerLoadAction(loader, 0), null, 24)

        super.onDestroy()
    }

    override fun onPause() {
        // super.onPause runs before the banner is paused, while onResume resumes the banner after
        // super.onResume.
        super.onPause()

        val loader = bannerLoaderLazy.value as BannerLoader
        TrackedActionRunner.run(loader.tracker, "LoadAdmobAdaptativeBanner", "pause",
            BannerLoadAction(loader, 1), null, 24)
    }

    override fun onResume() {
        super.onResume()

        val loader = bannerLoaderLazy.value as BannerLoader
        TrackedActionRunner.run(loader.tracker, "LoadAdmobAdaptativeBanner", "resume",
            BannerLoadAction(loader, 2), null, 24)

        // A load is requested only when no ad is held yet, so every resume after a successful load
        // skips it.
        if ((bannerStateLazy.value as BannerState).ad == null) {
            val state = bannerStateLazy.value as BannerState
            val adUnitId = getString(2131886179)

            TrackedActionRunner.run(state.tracker, state.tag, "load",
                BannerRequest(state, adUnitId), null, 24)
        }
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
