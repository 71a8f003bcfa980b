/*
 * Runs MainActivity with 4096 MB total and 2048 MB available memory, and with MemoryService bound
 * before every test. The tests cover the memory readout and its one-second refresh, and the fill
 * and clear loop in the view model. They also cover the filling dialog's native ad, the menu
 * intents, the banner and its heights, the foreground service notification, the native allocator
 * and logging of the first launch.
 */
package com.ralveto.libmemory

import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.ads.banner.AdaptiveBannerLoader
import app.ads.banner.BannerHolder
import app.logging2.LogSink
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.customview.getCustomView
import com.ralveto.fillmemory.MemoryLib
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowLog
import p2.g_2
import ui.filling.FillingDialog

class MainScreenTest : AppTest() {
    /**
     * Bound in setUp. A later test hands its binder back after simulating a disconnect.
     */
    private lateinit var service: MemoryService

    @Before
    fun setUp() {
        memory(4096, 2048)
        service = bindMemoryService()
    }

    /**
     * idle() after setup runs the work the activity posted during creation before any assertion.
     */
    private fun launch() = Robolectric.buildActivity(MainActivity::class.java).setup().also { idle() }

    @Test
    fun readoutRefreshesEverySecondUntilDestroyed() {
        val controller = launch()
        val binding = controller.get().binding
        // One second of clock allows the first refresh. Used is total minus free, so 4096 minus
        // 2048 shows 2048 MB.
        idle(1000)
        assertEquals(listOf("4096 MB", "2048 MB", "2048 MB", "false"),
            listOf(binding.tvTotalValue, binding.tvFreeValue, binding.tvUsedValue, binding.tvLowValue).map { it.text.toString() })
        // The wheel values match used / total × 360. 2048 / 4096 gives 180, and after the change
        // below 3072 / 4096 gives 270.
        assertEquals(180, binding.progressWheel.progress)
        memory(4096, 1024, low = true)
        idle(1000)
        assertEquals("1024 MB", binding.tvFreeValue.text.toString())
        assertEquals(270, binding.progressWheel.progress)
        // Passing low = true turns the low-memory value red.
        assertEquals(Color.RED, binding.tvLowValue.currentTextColor)
        // After destroy, two more seconds with 4000 MB available still show 1024 MB, so the
        // periodic refresh has stopped.
        controller.destroy()
        memory(4096, 4000)
        idle(2000)
        assertEquals("1024 MB", binding.tvFreeValue.text.toString())
    }

    @Test
    fun fillAllocatesBlocksThroughTheServiceAndClearFreesThem() {
        val activity = launch().get()
        val vm = activity.viewModel
        activity.binding.btFill10.performClick()
        // The filling dialog comes from Koin, so the test reaches the same instance the activity
        // shows.
        val dialog = koin<FillingDialog>().dialog!!
        assertTrue(dialog.isShowing)
        // The 10 MB button is expected to set FillValues(0, 100, 10, 1). Once progress reaches
        // 100, it should have allocated 100 MB.
        assertEquals(FillValues(0, 100, 10, 1), vm.UPDATE_VALUES)
        waitFor { vm.progress.value == 100f }
        assertEquals(100 * MB, vm.allocatedBytes)
        // Finishing hides the dialog and resets the progress bar to 0.
        assertFalse(dialog.isShowing)
        assertEquals(0, activity.binding.simpleProgressBar.progress)
        activity.binding.btClear.performClick()
        // Clear frees everything at once and sets the cancel flag.
        assertEquals(0L, vm.allocatedBytes)
        assertTrue(vm.isCancelled.get())
    }

    @Test
    fun fillLoopEndsOnLowMemoryOnAFailedAllocationAndOnCancel() {
        val activity = launch().get()
        val vm = activity.viewModel
        // 260 MB available sits just above the 256 MB threshold that memory() sets. The 50 MB fill
        // is expected to end without allocating anything.
        memory(4096, 260)
        activity.binding.btFill50.performClick()
        waitFor { vm.progress.value == 100f }
        assertEquals(0L, vm.allocatedBytes)

        memory(4096, 2048)
        // Dropping the service connection makes the next allocation fail, and the failure is
        // reported with its size.
        vm.notificationWorker.onServiceDisconnected(null)
        activity.binding.btFill100.performClick()
        waitFor { vm.progress.value == 100f }
        assertEquals("Allocation of 100 MB failed", vm.errorMessage.value)
        assertEquals(0L, vm.allocatedBytes)

        // Reconnects by passing the still-bound service's binder back to the worker.
        vm.notificationWorker.onServiceConnected(null, service.onBind(Intent()))
        activity.binding.btFillUntilLow.performClick()
        // Integer division gives 4096 / 24 = 170 here and 4096 / 18 = 227 for the quick fill
        // below.
        assertEquals(FillValues(0, 4096, 10, 4096 / 24), vm.UPDATE_VALUES)
        waitFor { vm.allocatedBytes > 0 }
        activity.binding.btClear.performClick()
        // Clear cancels a loop that is still running, so the test waits until the loop reports 100
        // and is no longer allocating.
        waitFor { vm.progress.value == 100f && !vm.isAllocating.get() }
        assertEquals(0L, vm.allocatedBytes)
        activity.binding.btFillFullQuick.performClick()
        assertEquals(FillValues(0, 4096, 100, 4096 / 18), vm.UPDATE_VALUES)
        waitFor { vm.allocatedBytes > 0 }
        activity.binding.btClear.performClick()
        waitFor { !vm.isAllocating.get() }
    }

    @Test
    fun fillingDialogShowsTheAdOnlyOnceOneHasLoaded() {
        val activity = launch().get()
        val filling = koin<FillingDialog>()
        fun adLayout() = filling.dialog!!.getCustomView().findViewById<LinearLayout>(R.id.realAdLayout)
        // A native ad is already loaded by the time the activity is up.
        assertNotNull(filling.nativeAd)
        filling.show(activity, activity, activity)
        assertEquals(View.VISIBLE, adLayout().visibility)
        assertEquals("placeholder-native", adLayout().findViewById<TextView>(R.id.ad_headline).text.toString())
        // The positive button closes the dialog and uses up the held ad. The next show therefore
        // has none and hides realAdLayout.
        filling.dialog!!.getActionButton(WhichButton.POSITIVE).performClick()
        assertFalse(filling.dialog!!.isShowing)
        assertNull(filling.nativeAd)
        filling.show(activity, activity, activity)
        assertEquals(View.GONE, adLayout().visibility)
        idle()
        assertNotNull("the close button loads the next ad", filling.nativeAd)
    }

    @Test
    fun menuOpensStorePagesAndTheShareSheet() {
        val activity = launch().get()
        // Each pick consumes the next started activity, so every assertion sees only the intent
        // that its menu item started.
        fun pick(id: Int): Intent {
            activity.onOptionsItemSelected(RoboMenuItem(id))
            return shadowOf(app).nextStartedActivity
        }
        assertEquals("https://play.google.com/store/apps/dev?id=DEVELOPER_ID", pick(R.id.action_more_apps).dataString)
        assertEquals("https://play.google.com/store/apps/details?id=com.ralveto.libmemory", pick(R.id.menu_rate).dataString)
        // Share is wrapped by Intent.createChooser, as in ShareHelper, so the text sits in the
        // chooser's EXTRA_INTENT.
        val share = pick(R.id.menu_share)
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        assertEquals("Fill Memory", share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun reviewPromptIsAskedOfPlay() {
        launch()
        // The review request is checked through the log line tagged PlayCore that names the
        // package.
        assertTrue(ShadowLog.getLogsForTag("PlayCore").any { it.msg.contains("requestInAppReview (com.ralveto.libmemory)") })
    }

    @Test
    fun bannerLoadsIntoItsContainerAndFollowsTheActivity() {
        val controller = launch()
        val banner = controller.get().binding.adViewContainer.getChildAt(0) as g_2
        assertNotNull(banner.getResponseInfo())
        assertTrue(banner.getAdSize()!!.height >= 50)
        // Pause, resume and destroy on the activity must each reach the banner view.
        controller.pause()
        assertTrue(banner.paused)
        controller.resume()
        assertFalse(banner.paused)
        controller.destroy()
        assertTrue(banner.destroyed)
    }

    @Test
    fun bannerHeightFollowsTheWidthBandsWithinItsCapAndFloor() {
        fun heightFor(qualifiers: String): Int {
            // setQualifiers changes the configuration for the activity built next. Each call
            // builds a fresh MainActivity and a fresh g_2.
            RuntimeEnvironment.setQualifiers(qualifiers)
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            val view = g_2(activity)
            AdaptiveBannerLoader(koin<BannerHolder>(), activity, view).invoke()
            return view.getAdSize()!!.height
        }
        // Expected heights are 56 at 360 dp wide, 60 at 700 by 400, 68 at 480 wide, and 50 when
        // the screen is only 300 dp tall.
        assertEquals(56, heightFor("w360dp-h640dp"))
        assertEquals(60, heightFor("w700dp-h400dp"))
        assertEquals(68, heightFor("w480dp-h800dp"))
        assertEquals(50, heightFor("w360dp-h300dp"))
    }

    @Test
    fun memoryServiceRunsInTheForegroundWithItsNotification() {
        launch()
        // Launching the screen starts MemoryService, which must show an ongoing foreground
        // notification with the app's icon and title.
        assertEquals(MemoryService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
        val notification = shadowOf(service).lastForegroundNotification
        assertEquals(R.drawable.fill_ram_144, notification.smallIcon.resId)
        assertEquals("Fill Memory", notification.extras.getCharSequence("android.title").toString())
        assertTrue(notification.flags and android.app.Notification.FLAG_ONGOING_EVENT != 0)
    }

    @Test
    fun nativeLibraryAllocatesAndFrees() {
        // The test expects 0 back for a one-MB allocation and 1 for a zero-byte request. clear
        // then frees what was taken.
        assertEquals(0.toShort(), MemoryLib.allocate(MB))
        assertEquals(1.toShort(), MemoryLib.allocate(0))
        MemoryLib.clear()
    }

    @Test
    fun firstLaunchIsLoggedOnce() {
        val logged = mutableListOf<String?>()
        // Every LogSink call except logInfo goes to the sink Koin held before the override,
        // because koin() is read when the object is built.
        val sink = object : LogSink by koin<LogSink>() {
            override fun logInfo(message: String?) { logged += message }
        }
        // The override replaces LogSink in the running container, so both launches report to the
        // recording sink.
        loadKoinModules(module { single<LogSink> { sink } })
        launch().destroy()
        launch()
        assertEquals(1, logged.count { it == "tag_first_time" })
    }
}
