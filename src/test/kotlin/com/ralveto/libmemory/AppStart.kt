/*
 * Runs the app inside Robolectric as a scripted session and asserts nothing. start first prepares
 * the host: it sets memory figures from this machine, binds MemoryService in-process and opens the
 * launcher intent. Every step then ends the same way. settle advances the clock while refreshing
 * the memory figures. Any activity the step started replaces screen through open. show then prints
 * and draws the current screen. screen is shared by all steps, so open must have set it before the
 * first step reads it.
 */
package com.ralveto.libmemory

import android.app.Activity
import android.app.ActivityManager
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import android.widget.TextView
import com.google.firebase.messaging.RemoteMessage
import com.ralveto.fillmemory.MyFirebaseMessagingService
import java.io.File
import java.util.concurrent.TimeUnit
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/**
 * The app's start here, not a test: Robolectric hosts the app as a device would. It creates App,
 * launches the manifest's launcher activity and then follows -Dsteps, separated by ';':
 * `click:TEXT` clicks the button showing TEXT, `menu:TITLE` picks an options-menu item,
 * `push:BODY` delivers a push message, `tap` taps the newest notification, `wait:SECONDS` lets
 * time pass. After each step it prints what the screen shows and saves target/screen-N.png.
 * Run: mvn test -Dtest=AppStart -Dsteps="click:Continue;click:Fill 10 MB blocks"
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    /**
     * This is a getter, so each use asks Robolectric for the running application.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Holds the activity the session is looking at now. open replaces it whenever an in-app intent
     * starts, and click, menu and show all read it.
     */
    private lateinit var screen: Activity
    /**
     * Counts screenshots. The launcher's open writes screen-0.png, and each later show takes the
     * next number.
     */
    private var shot = 0

    @Test
    fun start() {
        // The memory figures are set before the service and the first activity exist, so their
        // first reads already see this machine's numbers.
        hostMemoryInfo()
        val service = Robolectric.setupService(MemoryService::class.java)
        // Registers this service instance's binder for MemoryService's component, so a bindService
        // call from the app connects to it without a separate process.
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, MemoryService::class.java), service.onBind(Intent()))
        // The manifest must declare a launcher activity; otherwise !! ends the run here with a
        // NullPointerException.
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        open(launcher)
        // Without -Dsteps the property is an empty string, which split and filter turn into zero
        // steps, leaving only the launcher screen.
        for (step in System.getProperty("steps", "").split(';').filter { it.isNotBlank() }) {
            // Appending "" guarantees a second element. "tap" gives verb tap with arg "".
            // "click:Fill 10 MB blocks" splits once into click and "Fill 10 MB blocks". "push:a:b"
            // keeps "a:b" as the body.
            val (verb, arg) = (step.split(':', limit = 2) + "").let { it[0].trim() to it[1].trim() }
            println("> $step")
            // Unknown verbs match no branch and do nothing, but they still get the settle, open
            // and show below. wait reads whole seconds: "wait:2" idles two seconds of looper time,
            // and a non-number makes toLong throw.
            when (verb) {
                "click" -> find(screen.window.decorView, arg)?.performClick() ?: println("no button '$arg'")
                "menu" -> menu(arg)
                "push" -> Robolectric.setupService(MyFirebaseMessagingService::class.java)
                    .onMessageReceived(RemoteMessage(RemoteMessage.Notification(arg)))
                "tap" -> tap()
                "wait" -> ShadowLooper.idleMainLooper(arg.toLong(), TimeUnit.SECONDS)
            }
            // Runs after every verb, so work posted by click handlers and background fills has
            // happened before the screen is read.
            settle()
            // nextStartedActivity hands out one queued intent and removes it, so only the first
            // activity a step starts is followed.
            shadowOf(app).nextStartedActivity?.let { open(it) }
            show()
        }
    }

    /** The memory figures a device reports, taken from this machine's. */
    private fun hostMemoryInfo() {
        // Each line becomes a name and the first word after the colon. For example, "MemTotal:
        // 16384 kB" maps MemTotal to 16384, so values stay in kB. Every line needs a numeric first
        // value, and MemTotal and MemAvailable must both exist, or the parse or getValue throws.
        val kb = File("/proc/meminfo").readLines().associate { line ->
            line.substringBefore(':') to line.substringAfter(':').trim().substringBefore(' ').toLong()
        }
        val info = ActivityManager.MemoryInfo().apply {
            // Converts kB to bytes: 16384 kB gives 16777216 bytes.
            totalMem = kb.getValue("MemTotal") * 1024
            availMem = kb.getValue("MemAvailable") * 1024
            // The threshold is a tenth of total, and lowMemory is derived from it. With 16 GB
            // total, 1.6 GB or less available reports low memory.
            threshold = totalMem / 10
            lowMemory = availMem <= threshold
        }
        shadowOf(app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).setMemoryInfo(info)
    }

    private fun open(intent: Intent) {
        // Intents without a component, such as the share chooser or a store link, leave target
        // null and are only printed.
        val target = intent.component?.className
        if (target == null || intent.component?.packageName != app.packageName) {
            // For a chooser, the wrapped EXTRA_INTENT's extras are printed, so a share shows its
            // text rather than nothing.
            println("opens outside the app: ${intent.action} ${intent.data ?: intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)?.extras}")
            return
        }
        @Suppress("UNCHECKED_CAST")
        screen = Robolectric.buildActivity(Class.forName(target) as Class<Activity>, intent).setup().get()
        settle()
        show()
    }

    private fun menu(title: String) {
        // PopupMenu only supplies an empty Menu object. The screen's own onCreateOptionsMenu fills
        // it, so titles match what that method adds.
        val menu = PopupMenu(screen, screen.window.decorView).menu.also { screen.onCreateOptionsMenu(it) }
        // Titles must match in full, including case, and only top-level items are searched.
        val item = (0 until menu.size()).map(menu::getItem).firstOrNull { it.title.toString() == title }
        // The picked item goes straight to onOptionsItemSelected. Any activity it starts is picked
        // up by the loop's nextStartedActivity.
        if (item == null) println("no menu item '$title'") else screen.onOptionsItemSelected(item)
    }

    private fun tap() {
        // The newest notification is the last one listed; earlier ones are ignored.
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.lastOrNull()
        // The shadow keeps the intent the PendingIntent was built from. A tap hands that intent to
        // open, which also reports intents that lead outside the app.
        val intent = notification?.contentIntent?.let { shadowOf(it).savedIntent }
        if (intent == null) println("no notification to tap") else open(intent)
    }

    /** Lets posted work and the background fill run for three seconds, as the device's memory changes. */
    private fun settle() {
        // 30 rounds of 100 ms move the looper clock three seconds. The 20 ms real sleeps add up to
        // about 0.6 s of wall time for background threads.
        repeat(30) {
            hostMemoryInfo()
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
    }

    /**
     * Searches depth-first and returns the first shown TextView whose text matches exactly.
     * Buttons are TextViews, so "click:Continue" finds a Continue button, and a hidden view with
     * the same text is skipped.
     */
    private fun find(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text && view.isShown -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    private fun texts(view: View): List<String> = when {
        // A hidden view drops its whole subtree from the listing.
        !view.isShown -> emptyList()
        // Blank labels are left out, so empty text views print no empty lines.
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun show() {
        val root = screen.window.decorView
        println("== ${screen.javaClass.simpleName} (${screen.title}) ==")
        texts(root).forEach { println("  $it") }
        // Only the latest dialog is considered, and only while it is showing; a dismissed one
        // prints nothing.
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { dialog ->
            println("  [dialog] " + texts(dialog.window!!.decorView).joinToString(" | "))
        }
        // Lists every notification still posted, not just new ones, so a notification reappears in
        // each later printout.
        shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.forEach {
            println("  [notification] ${it.extras.getCharSequence("android.title")}: ${it.extras.getCharSequence("android.text")}")
        }
        // createBitmap rejects zero sizes, so a decor view not yet laid out still yields a 1×1
        // image.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // shot++ names this file and then advances the counter. outputStream creates no
        // directories, so target/ must already exist.
        File("target/screen-${shot++}.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
