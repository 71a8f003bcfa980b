/*
 * Hosts a screen whose buttons call start, stop, free, fill, clear, reset and info actions on a
 * view model, and which redraws on every value that view model publishes. onCreate inflates the
 * binding, runs first-run and notification-permission steps, starts a one-second scheduled task,
 * connects to the service, and then registers click listeners and observers. Every observed value,
 * and the native-ad callback, goes through applyState. applyState either animates the panel and
 * loads an ad into it, or shows the privacy flow when the layout has no panel. The banner follows
 * onPause, onResume and onDestroy, and onDestroy also shuts the scheduler down.
 */
package com.ralveto.libmemory

import E2.BannerLoader
import F2.NativeAdLoader
import G2.PanelAnimator
import O2.Analytics
import W2.RateCounter
import X2.MemoryScheduler
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.ktx.messaging
import com.lorvator.usecases.modules.moreapps.MoreAppsActivity
import d3.NotificationPrefs
import e3.MemoryState
import e3.MemoryTask
import e3.MemoryViewModel
import e3.TopicSubscribeListener
import f3.FillMemoryBinding
import h.BaseActivity
import h3.StartupPrefs
import i3.TrackedActionRunner
import b3.PrivacyFlow
import a3.LoadingOverlay
import g3.ShareHelper
import g3.StoreOpener
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.core.content.ContextCompat
import androidx.activity.result.contract.ActivityResultContracts
import java.util.concurrent.TimeUnit

class FillMemoryActivity : BaseActivity() {
    lateinit var binding: FillMemoryBinding
    /**
     * Starts at firstShownCount (0) and rises by one on each applyState call that finds a panel;
     * nothing in this class reads it.
     */
    var shownCount = firstShownCount

    /**
     * Built without locking; every use shown here is in lifecycle callbacks, click listeners or
     * LiveData observers. onCreate and onDestroy reach the scheduler and connector built here
     * through viewModel.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        MemoryViewModel(
            MemoryScheduler(MemoryTask(this)),
            ProcessServiceConn(this)
        )
    }
    /**
     * Gets its own Debouncer and Handler, separate instances from the ones startupPrefs builds.
     */
    private val privacyFlow by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        PrivacyFlow(
            TimeStampPrefs(this),
            RgpdConsentManager(),
            Debouncer(5_000L, Handler(Looper.getMainLooper()))
        )
    }
    private val consentCheck by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        RgpdConsentCheck()
    }
    private val shareAction by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ShareHelper(this)
    }
    private val storeOpener by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        StoreOpener(this)
    }
    private val bannerLoader by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        BannerLoader(TrackedActionRunner(AdmobMessagePrinter()))
    }
    /**
     * Receives a second Analytics instance rather than the analytics field below.
     */
    private val rateCounter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        RateCounter(Analytics(this))
    }
    private val analytics by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        Analytics(this)
    }
    private val startupPrefs by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        // Stored in the "Global" preferences file, while notificationPrefs uses the separate
        // "Global2" file.
        StartupPrefs(this, Debouncer(5_000L, Handler(Looper.getMainLooper())), analytics, getSharedPreferences("Global", MODE_PRIVATE))
    }
    private val notificationPrefs by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        NotificationPrefs(getSharedPreferences("Global2", MODE_PRIVATE))
    }
    private val loadingOverlay by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        LoadingOverlay()
    }
    private val panelAnimator by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        PanelAnimator()
    }
    private val nativeAds by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        NativeAdLoader()
    }
    /**
     * Registered as a field initializer, because the Activity Result API must register before the
     * activity is started. A denial is ignored.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) startupPrefs.onNotificationsGranted()
    }

    /**
     * Renders whatever state arrives, then branches on whether the current layout has a panel.
     * Layouts without one get the privacy flow instead of the ad panel on every update.
     */
    fun applyState(state: MemoryState) {
        viewModel.render(state)

        if (binding.panel != null) {
            binding.statusText?.setText(getString(R.string.gathering_info))
            // Locks the root while the panel shows the gathering-info text; onCreate unlocks the
            // same root before any state can arrive.
            loadingOverlay.lock(binding.root)
            loadingOverlay.enable(binding.panel!!)

            if (binding.loadingView != null) {
                binding.loadingView!!.visibility = View.VISIBLE
            }
            if (binding.nativeAd != null) {
                binding.nativeAd!!.visibility = View.GONE
            }
            panelAnimator.animatePanel(binding.panel!!, 500)
            nativeAds.load(binding.nativeAd!!, getString(R.string.en_native_unit_id), { })
            shownCount++
        } else {
            privacyFlow.show(binding.root.context, this, this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the translucent theme applies to the window that gets
        // created.
        setTheme(R.style.AppTheme_Translucent)
        super.onCreate(savedInstanceState)
        binding = FillMemoryBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Clears any lock left on the root, so the screen starts unlocked until applyState locks
        // it.
        loadingOverlay.unlock(binding.root)

        if (startupPrefs.isFirstRun()) {
            startupPrefs.onFirstRun()
        }
        // Ask for the notification permission on Android 13+ while it has not been handled yet
        if (notificationPrefs.isFirstLoad() && Build.VERSION.SDK_INT >= 33
            && ContextCompat.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS")
            != PackageManager.PERMISSION_GRANTED
        ) {
            // The permission is only requested at runtime on API 33 and up. If the user grants it,
            // the permissionLauncher callback informs startupPrefs.
            permissionLauncher.launch("android.permission.POST_NOTIFICATIONS")
        }

        bannerLoader.load(this, binding.bannerContainer, getString(R.string.banner_id), { })
        // Runs a task every second until onDestroy calls shutdown.
        viewModel.scheduler.scheduleInterval(1, TimeUnit.SECONDS, MemoryTask(viewModel))
        // The callback is set before binding, so a connection made by startAndBindService still
        // reaches setService. If a service is already held, it is passed in directly.
        viewModel.serviceConnector.setOnServiceConnected(viewModel::setService)

        if (viewModel.serviceConnector.hasService) {
            viewModel.setService(viewModel.serviceConnector.service)
        } else {
            viewModel.serviceConnector.startAndBindService()
        }

        binding.startButton.setOnClickListener { viewModel.startService() }
        binding.stopButton.setOnClickListener { viewModel.stopService() }
        binding.freeButton.setOnClickListener { viewModel.freeMemory() }
        binding.fillButton.setOnClickListener { viewModel.fillMemory() }
        binding.clearButton.setOnClickListener { viewModel.clearMemory() }
        binding.resetButton.setOnClickListener { viewModel.reset() }
        binding.infoButton.setOnClickListener { viewModel.fetchServiceInfo() }
        binding.extraView?.let {
            it.setOnClickListener { viewModel.fetchServiceInfo() }
        }

        // Each of these observers feeds applyState, so a change to any one value triggers a full
        // re-render.
        viewModel.usedLive.observe(this, ::applyState)
        viewModel.freeLive.observe(this, ::applyState)
        binding.counterText.setTextColor(Color.GREEN)
        viewModel.progressLive.observe(this, ::applyState)
        viewModel.statusLive.observe(this, ::applyState)
        viewModel.timeLive.observe(this, ::applyState)
        // A maximum of 100 makes the observed progress values read as percentages.
        binding.progressBar.max = 100
        viewModel.maxLive.observe(this, ::applyState)

        if (binding.nativeAd != null) {
            // The load callback also goes to applyState, so a finished ad load re-renders like a
            // state change.
            nativeAds.load(binding.nativeAd!!, getString(R.string.en_native_unit_id), ::applyState)
        }
        if (binding.panel != null && binding.statusText != null) {
            // Tapping the status text replays the same 500 animation that applyState runs.
            binding.statusText?.setOnClickListener { panelAnimator.animatePanel(binding.panel!!, 500) }
        }
        rateCounter.show(this@FillMemoryActivity, binding.contextView.context)
        // FCM topic subscription
        Firebase.messaging.subscribeToTopic(getString(R.string.auto_optimization_topic))
            .addOnCompleteListener(TopicSubscribeListener())
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_main, menu)
        return true
    }

    override fun onDestroy() {
        // Stops the repeating task before the activity is torn down, so it no longer runs against
        // this screen.
        viewModel.scheduler.shutdown()
        bannerLoader.destroy()
        super.onDestroy()
    }

    override fun onLowMemory() {
        analytics.log("ACTIVITY_LOW_MEMORY")
        super.onLowMemory()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId

        // Share does not return early, so it falls through to the superclass result below.
        if (id == R.id.share) {
            shareAction.share(getString(R.string.share_app_text))
        } else {
            if (id == R.id.action_other) {
                analytics.log("more_apps_menu")
                startActivity(Intent(this@FillMemoryActivity, MoreAppsActivity::class.java))
                return true
            } else if (id == R.id.action_rate) {
                analytics.log("menu_rate")
                // Opens the store listing built from this app's own package name.
                storeOpener.open("https://play.google.com/store/apps/details?id=$packageName")
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        bannerLoader.pause()
    }

    override fun onResume() {
        super.onResume()
        bannerLoader.resume()
    }

    /**
     * Logs every trim request without checking the level, then defers to the default handling.
     */
    override fun onTrimMemory(level: Int) {
        analytics.log("ACTIVITY_TRIM_MEMORY")
        super.onTrimMemory(level)
    }

    companion object {
        const val firstShownCount = 0
    }
}
