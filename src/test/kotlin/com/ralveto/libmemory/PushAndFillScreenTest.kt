/*
 * Covers the push path and FillMemoryActivity, with 4096 MB total, 2048 MB available and
 * MemoryService bound before each test. Pushes go through
 * MyFirebaseMessagingService.onMessageReceived, and posted notifications are read from the
 * NotificationManager shadow by id 358. The fill-screen tests drive the buttons and menu, then
 * read the status lines, the native ad slot, the consent dialog and the saved preferences.
 */
package com.ralveto.libmemory

import android.app.NotificationManager
import android.content.Intent
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.RemoteMessage
import com.lorvator.usecases.modules.moreapps.MoreAppsActivity
import com.ralveto.fillmemory.MyFirebaseMessagingService
import d3.NotificationPrefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import p2.g_2

class PushAndFillScreenTest : AppTest() {
    /**
     * This is a getter, so each read uses the current application's NotificationManager.
     */
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java))

    @Before
    fun setUp() {
        memory(4096, 2048)
        bindMemoryService()
    }

    /**
     * Builds a fresh service for every push. A null body still gives a message with a notification
     * part.
     */
    private fun push(body: String?) = Robolectric.setupService(MyFirebaseMessagingService::class.java)
        .onMessageReceived(RemoteMessage(RemoteMessage.Notification(body)))

    @Test
    fun pushWithABodyPostsANotificationThatOpensTheFillScreen() {
        push("Memory is getting full")
        val posted = notifications.getNotification(358)
        assertEquals("Memory is getting full", posted.extras.getCharSequence("android.text").toString())
        // The content intent is read from the PendingIntent's shadow and must open
        // FillMemoryActivity. Building the activity from it puts a g_2 in bannerContainer.
        val tap = shadowOf(posted.contentIntent).savedIntent
        assertEquals(FillMemoryActivity::class.java.name, tap.component!!.className)
        val screen = Robolectric.buildActivity(FillMemoryActivity::class.java, tap).setup().get()
        assertTrue(screen.binding.bannerContainer.getChildAt(0) is g_2)
    }

    @Test
    fun pushIsDroppedWithoutABodyOrWhenNoDaysAreLeft() {
        // The first two pushes are dropped, one for lacking a body and one for lacking a
        // notification part. The third is dropped because DAYS_LEFT is -1.
        push(null)
        Robolectric.setupService(MyFirebaseMessagingService::class.java).onMessageReceived(RemoteMessage(null))
        // commit writes synchronously, so the value is stored before the next push reads it.
        app.getSharedPreferences("Global2", 0).edit().putInt(NotificationPrefs.DAYS_LEFT, -1).commit()
        push("late")
        assertNull(notifications.getNotification(358))
        // A new token is expected to be logged under the service's tag.
        Robolectric.setupService(MyFirebaseMessagingService::class.java).onNewToken("t0")
        assertTrue(ShadowLog.getLogsForTag("MyFirebaseMessagingService").any { it.msg == "sendRegistrationTokenToServer(t0)" })
    }

    @Test
    fun fillScreenButtonsRunThroughTheServiceAndRepaintEverySecond() {
        val screen = Robolectric.buildActivity(FillMemoryActivity::class.java).setup().get()
        idle(1000)
        // Clicks, lets one second pass for the repaint, then returns the text after "Status: " on
        // counterText's first status line.
        fun status(click: () -> Unit): String {
            click()
            idle(1000)
            return screen.binding.counterText.text.lines().first { it.startsWith("Status: ") }.removePrefix("Status: ")
        }
        // Fill holds 100 MB in the service, which info then reports. Free and clear both end as
        // "Memory freed", and stop and start switch the service off and on.
        assertEquals("Filled 100 MB", status { screen.binding.fillButton.performClick() })
        assertEquals("MemoryService: 100 MB held", status { screen.binding.infoButton.performClick() })
        assertEquals("Memory freed", status { screen.binding.freeButton.performClick() })
        assertEquals("Memory freed", status { screen.binding.clearButton.performClick() })
        assertEquals("Service stopped", status { screen.binding.stopButton.performClick() })
        assertEquals("Service running", status { screen.binding.startButton.performClick() })
        // After reset with 1024 MB available, the readout must still carry Total, Ad and Status
        // lines.
        memory(4096, 1024)
        screen.binding.resetButton.performClick()
        idle(1000)
        val readout = screen.binding.counterText.text.lines()
        assertTrue(readout.toString(), listOf("Total: ", "Ad: ", "Status: Service running").all { line -> readout.any { it.startsWith(line) } })
    }

    @Test
    fun panelLayoutShowsGatheringInfoAndTheNativeAd() {
        val screen = Robolectric.buildActivity(FillMemoryActivity::class.java).setup().get()
        idle(1000)
        // The default layout has the panel, and its count shows it has been displayed at least
        // once.
        assertTrue(screen.shownCount > 0)
        assertEquals("Gathering info…", screen.binding.statusText!!.text.toString())
        assertEquals("placeholder-native", (screen.binding.nativeAd!!.getChildAt(0) as TextView).text.toString())
        assertTrue(screen.binding.counterText.text.contains("Ad: placeholder-native"))
        // The "Global" file holds first_run, the key StartupPrefs writes; it must be false once
        // the screen has opened.
        assertTrue("first run recorded", !app.getSharedPreferences("Global", 0).getBoolean("first_run", true))
        // A runtime permission request is started for a result during setup.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(screen).nextStartedActivityForResult.intent.action)
        // Opening the screen subscribes to the auto_optimization topic.
        assertTrue("auto_optimization" in FirebaseMessaging.getInstance().topics)
    }

    @Test
    fun layoutWithoutThePanelAsksForPrivacyConsentOnce() {
        // The land qualifier selects the layout without the panel, which asks for privacy consent
        // in an AlertDialog.
        RuntimeEnvironment.setQualifiers("land")
        val screen = Robolectric.buildActivity(FillMemoryActivity::class.java).setup().get()
        idle(1000)
        assertNull(screen.binding.panel)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Accepting stores consent. Six more seconds bring no new dialog, and an answer time has
        // been saved.
        idle()
        assertTrue(RgpdConsentManager().consentGiven)
        idle(6000)
        assertEquals(dialog, ShadowDialog.getLatestDialog())
        assertNotEquals(0L, TimeStampPrefs(app).answeredAt())
    }

    @Test
    fun fillScreenMenuSharesRatesAndOpensTheOtherApps() {
        val screen = Robolectric.buildActivity(FillMemoryActivity::class.java).setup().get()
        // Takes the permission request started during setup off the screen's queue before the menu
        // items are picked.
        shadowOf(screen).nextStartedActivityForResult
        screen.onOptionsItemSelected(RoboMenuItem(R.id.share))
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(app).nextStartedActivity.action)
        screen.onOptionsItemSelected(RoboMenuItem(R.id.action_rate))
        assertEquals("https://play.google.com/store/apps/details?id=com.ralveto.libmemory", shadowOf(app).nextStartedActivity.dataString)
        // The other-apps item starts MoreAppsActivity inside the app. That activity finishes at
        // once after opening the developer_page link.
        screen.onOptionsItemSelected(RoboMenuItem(R.id.action_other))
        val other = shadowOf(screen).nextStartedActivity
        assertEquals(MoreAppsActivity::class.java.name, other.component!!.className)
        val moreApps = Robolectric.buildActivity(MoreAppsActivity::class.java, other).setup().get()
        assertTrue(moreApps.isFinishing)
        assertEquals(app.getString(R.string.developer_page), shadowOf(app).nextStartedActivity.dataString)
    }
}
