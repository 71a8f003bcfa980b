/*
 * Drives a memory-stress screen: it shows live RAM figures from the view model and lets the user
 * allocate memory in blocks, or until the system reports low memory, or release it. onCreate sets
 * things up in order: it inflates the binding, starts a repeating refresh of memory info, starts
 * the notification worker, hooks up the buttons, and observes view-model LiveData that feeds the
 * text views, progress wheel and progress bar. Each fill extension function configures one
 * view-model fill task with a progress callback into progressValue, starts it, and logs its
 * UPDATE_VALUES settings. onDestroy stops the refresh worker and destroys the ads.
 */
package com.ralveto.libmemory

import ads.AdsHelper
import android.graphics.Color
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import databinding.ActivityMainBinding
import dialog.DialogHelper
import java.util.concurrent.TimeUnit
import links.ShareHelper
import links.StoreLinkHelper
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import rate.RateHelper
import tracking.Analytics
import tracking.LaunchPreferences

class MainActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate; the fill extension functions read it, so they must only run after
     * onCreate, which holds because they are reached only through button listeners set there.
     */
    lateinit var binding: ActivityMainBinding

    /**
     * Not private because the top-level fill extension functions below need it, and extension
     * functions cannot reach private members; the same applies to analytics.
     */
    val viewModel: MainViewModel by viewModel()
    private val dialogHelper: DialogHelper by inject()
    private val shareHelper: ShareHelper by inject()
    private val storeLinkHelper: StoreLinkHelper by inject()
    private val adsHelper: AdsHelper by inject()
    private val rateHelper: RateHelper by inject()
    val analytics: Analytics by inject()
    val preferences: LaunchPreferences by inject()

    companion object {
        const val DEFAULT_FLAGS: Int = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the theme is in place before any view is created.
        setTheme(R.style.Theme_LibMemory)
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater) // set view
        setContentView(binding.root)

        // log the first launch once
        preferences.checkIfFirstTime()

        // show banner ad
        val container = binding.adViewContainer
        val adUnitId = getString(R.string.fm_banner)

        adsHelper.loadBannerWithId(adUnitId, container, this)

        // memory check, repeated every second
        with(viewModel) {
            // The lambda calls refreshMemoryInfo on the view model each second; stopRepeat in
            // onDestroy is the matching call that ends this loop.
            refreshWorker.startRepeat(TimeUnit.SECONDS) { refreshMemoryInfo() }
        }
        // notification
        with(viewModel) {
            // startAndBindService hands its callback a service, which is then passed to start on
            // the same worker.
            notificationWorker.startAndBindService { service ->
                notificationWorker.start(service)
            }
        }

        dialogHelper.removeDialogOn(this)

        binding.apply {
            // bind buttons
            btClear.setOnClickListener {
                // Releases memory through the view model first, then logs the clear event.
                viewModel.release()
                analytics.logEvent("ACTIVITY_CLEAR")

            }
            btFill10.setOnClickListener { fillMem10MbEachBlock() }
            btFill50.setOnClickListener { fillMem50MbEachBlock() }
            btFill100.setOnClickListener { fillMem100MbEachBlock() }
            btFill500.setOnClickListener { fillMem500MbEachBlock() }
            btFillFullQuick.setOnClickListener { fillMemoryFullByBlockWait() }
            btFillUntilLow.setOnClickListener { fillMemoryUntilLowMemory() }
        }
        // set init states
        viewModel.run {
            totalRam.observe(this@MainActivity) {
                // A null value is skipped, so the view keeps its last text instead of being
                // cleared; the other observers follow the same rule.
                it ?: return@observe
                binding.tvTotalValue.text = it
            }
            freeRam.observe(this@MainActivity) {
                it ?: return@observe
                binding.tvFreeValue.text = it
            }
            usedRam.run {
                // The used-RAM color is set once to green before observing and is never changed
                // afterwards.
                binding.tvUsedValue.setTextColor(Color.GREEN)
                observe(this@MainActivity) {
                    it ?: return@observe
                    binding.tvUsedValue.text = it
                }
            }
            isLow.run {
                observe(this@MainActivity) {
                    it ?: return@observe
                    // The low-memory flag sets both color and text: true gives red "true", false
                    // gives green "false".
                    if (it) {
                        binding.tvLowValue.setTextColor(Color.RED)
                    } else {
                        binding.tvLowValue.setTextColor(Color.GREEN)
                    }
                    binding.tvLowValue.text = it.toString()
                }
            }
            usagePercent.observe(this@MainActivity) {
                it ?: return@observe
                // The value is scaled from a 0–360 range to a percent and truncated toward zero,
                // so 180 shows "50%" and 100 shows "27%", while the wheel's progress gets the raw
                // value (180 or 100).
                val value = "${(100 * it / 360).toInt()}%"
                binding.progressWheel.setTextLine1(value)
                binding.progressWheel.progress = it.toInt()
            }
        }

        // The maximum of 100 matches the completion check in the progressValue observer below.
        binding.simpleProgressBar.max = 100

        viewModel.progressValue.observe(this) {
            binding.simpleProgressBar.progress = it
            // progress reached 100: dismiss the dialog and reset the bar
            if (it == 100) {
                dialogHelper.apply {
                    dismissDialog()
                    binding.simpleProgressBar.progress = 0 // reset progress
                }
            }
        }
        // review helper
        rateHelper.showReviewDialog(binding.tvLowValue.context, this)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu, menu)
        // Returning true lets the inflated menu be shown.
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        // Handle action bar item clicks here.
        when (item.itemId) {
            R.id.action_more_apps -> {
                analytics.logEvent("MORE_APPS")
                // Each handled item returns true so the click counts as consumed.
                storeLinkHelper.openUrl("https://play.google.com/store/apps/dev?id=DEVELOPER_ID")
                return true
            }

            R.id.menu_rate -> {
                analytics.logEvent("MENU_RATE")
                storeLinkHelper.openUrl("https://play.google.com/store/apps/details?id=$packageName")
                return true
            }

            // This branch does not return, so control reaches super.onOptionsItemSelected and its
            // result is returned.
            R.id.menu_share -> {
                shareHelper.share(getString(R.string.app_name))
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        // Stops the once-per-second refresh started in onCreate before the activity is torn down.
        viewModel.refreshWorker.stopRepeat() // stop memory check worker
        adsHelper.destroy()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Ads are paused and resumed together with the activity lifecycle.
        adsHelper.pause()
    }

    override fun onResume() {
        super.onResume()
        adsHelper.resume()
    }

    override fun onLowMemory() {
        // The event is logged before super runs; onTrimMemory does the same and does not log the
        // level it receives.
        analytics.logEvent("ACTIVITY_LOW_MEMORY")
        super.onLowMemory()
    }


    override fun onTrimMemory(level: Int) {
        analytics.logEvent("ACTIVITY_TRIM_MEMORY")
        super.onTrimMemory(level)
    }

}

/**
 * Fill memory functions
 */

fun MainActivity.fillMemoryUntilLowMemory() {
    // All five fill functions share one pattern: apply sets a fill count of 1, wires progress and
    // starts the task, and with then makes the same task the receiver, so the UPDATE_VALUES logged
    // afterwards are read from that task after it has started.
    viewModel.apply {
        with(
            fillMemoryUntilLowMemory.apply {
                updateFillMemCount(1)
                // The task's progress is converted to Int and stored in progressValue; the
                // onCreate observer moves it onto the progress bar and closes the dialog at 100.
                onUpdateProgress { value -> progressValue.value = value.toInt() }
                // The context comes from the progress bar's view and not from the activity
                // reference.
                start(binding.simpleProgressBar.context)
            }
        ) {
            analytics.logEvent(
                "ACTIVITY_FILL_UNTILL_LOW", bundleOf(
                    Pair("FROM_MEMORY", UPDATE_VALUES.fromMemory),
                    Pair("TO_MEMORY", UPDATE_VALUES.toMemory),
                    Pair("STEP_MEMORY", UPDATE_VALUES.stepMemory),
                    Pair("STEP_TIMEOUT_MS", UPDATE_VALUES.stepTimeout)
                )
            )
        }

    }
}

/**
 * Same pattern as above, but it uses the block-size task and logs under its own event name,
 * ACTIVITY_FILL_FULLY.
 */
fun MainActivity.fillMemoryFullByBlockWait() {
    viewModel.apply {
        with(
            fillMemoryFullyByBlockSize.apply {
                updateFillMemCount(1)
                onUpdateProgress { value -> progressValue.value = value.toInt() }
                start(binding.simpleProgressBar.context)
            }

        ) {
            analytics.logEvent(
                "ACTIVITY_FILL_FULLY", bundleOf(
                    Pair("FROM_MEMORY", UPDATE_VALUES.fromMemory),
                    Pair("TO_MEMORY", UPDATE_VALUES.toMemory),
                    Pair("STEP_MEMORY", UPDATE_VALUES.stepMemory),
                    Pair("STEP_TIMEOUT_MS", UPDATE_VALUES.stepTimeout)
                )
            )
        }
    }
}

/**
 * The 10, 50, 100 and 500 MB fills all log ACTIVITY_FILL_PARTIALLY, so in the log only the bundle
 * values tell these runs apart.
 */
fun MainActivity.fillMem100MbEachBlock() {
    viewModel.apply {
        with(
            fillMem100MbEachBlock.apply {
                updateFillMemCount(1)
                onUpdateProgress { value -> progressValue.value = value.toInt() }
                start(binding.simpleProgressBar.context)
            }
        ) {
            analytics.logEvent(
                "ACTIVITY_FILL_PARTIALLY", bundleOf(
                    Pair("FROM_MEMORY", UPDATE_VALUES.fromMemory),
                    Pair("TO_MEMORY", UPDATE_VALUES.toMemory),
                    Pair("STEP_MEMORY", UPDATE_VALUES.stepMemory),
                    Pair("STEP_TIMEOUT_MS", UPDATE_VALUES.stepTimeout)
                )
            )
        }
    }
}

/**
 * Same pattern as the 100 MB fill, but it drives the view model's 50 MB task.
 */
fun MainActivity.fillMem50MbEachBlock() {
    viewModel.apply {
        with(
            fillMem50MbEachBlock.apply {
                updateFillMemCount(1)
                onUpdateProgress { value -> progressValue.value = value.toInt() }
                start(binding.simpleProgressBar.context)
            }
        ) {
            analytics.logEvent(
                "ACTIVITY_FILL_PARTIALLY", bundleOf(
                    Pair("FROM_MEMORY", UPDATE_VALUES.fromMemory),
                    Pair("TO_MEMORY", UPDATE_VALUES.toMemory),
                    Pair("STEP_MEMORY", UPDATE_VALUES.stepMemory),
                    Pair("STEP_TIMEOUT_MS", UPDATE_VALUES.stepTimeout)
                )
            )
        }
    }
}

/**
 * Same pattern as the 100 MB fill, but it drives the view model's 10 MB task.
 */
fun MainActivity.fillMem10MbEachBlock() {
    viewModel.apply {
        with(
            fillMem10MbEachBlock.apply {
                updateFillMemCount(1)
                onUpdateProgress { value -> progressValue.value = value.toInt() }
                start(binding.simpleProgressBar.context)
            }
        ) {
            analytics.logEvent(
                "ACTIVITY_FILL_PARTIALLY", bundleOf(
                    Pair("FROM_MEMORY", UPDATE_VALUES.fromMemory),
                    Pair("TO_MEMORY", UPDATE_VALUES.toMemory),
                    Pair("STEP_MEMORY", UPDATE_VALUES.stepMemory),
                    Pair("STEP_TIMEOUT_MS", UPDATE_VALUES.stepTimeout)
                )
            )
        }
    }
}

/**
 * Same pattern as the 100 MB fill, but it drives the view model's 500 MB task.
 */
fun MainActivity.fillMem500MbEachBlock() {
    viewModel.apply {
        with(
            fillMem500MbEachBlock.apply {
                updateFillMemCount(1)
                onUpdateProgress { value -> progressValue.value = value.toInt() }
                start(binding.simpleProgressBar.context)
            }
        ) {
            analytics.logEvent(
                "ACTIVITY_FILL_PARTIALLY", bundleOf(
                    Pair("FROM_MEMORY", UPDATE_VALUES.fromMemory),
                    Pair("TO_MEMORY", UPDATE_VALUES.toMemory),
                    Pair("STEP_MEMORY", UPDATE_VALUES.stepMemory),
                    Pair("STEP_TIMEOUT_MS", UPDATE_VALUES.stepTimeout)
                )
            )
        }
    }
}
