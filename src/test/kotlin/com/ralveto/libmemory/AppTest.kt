/*
 * Base for the Robolectric tests. Its helpers set the ActivityManager memory figures, bind
 * MemoryService in-process, advance the main looper and resolve objects from Koin.
 */
package com.ralveto.libmemory

import android.app.ActivityManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** The host around each test: the app as Robolectric starts it, its memory figures and its bound service. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    val app get() = RuntimeEnvironment.getApplication()

    @After
    fun stopApp() {
        // Koin's global context is not reset along with each test's application, so it is cleared
        // here.
        stopKoin()
    }

    fun memory(totalMb: Long, availMb: Long, low: Boolean = false) {
        val info = ActivityManager.MemoryInfo().apply {
            // lowMemory comes from the argument rather than from the fixed 256 MB threshold, so
            // tests can set the two separately.
            totalMem = totalMb * MB; availMem = availMb * MB; threshold = 256 * MB; lowMemory = low
        }
        shadowOf(app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).setMemoryInfo(info)
    }

    fun bindMemoryService(): MemoryService = Robolectric.setupService(MemoryService::class.java).also {
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, MemoryService::class.java), it.onBind(Intent()))
    }

    fun idle(ms: Long = 0) = ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS)

    /** Runs the main looper while background work goes on, until [done] or five seconds. */
    fun waitFor(done: () -> Boolean) {
        // 500 rounds of a 10 ms sleep give the five-second cap. The looper is idled before each
        // check so main-thread results of background work land.
        repeat(500) {
            idle()
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    /**
     * Resolves from the global Koin context, the container the app registered into.
     */
    inline fun <reified T : Any> koin(): T = GlobalContext.get().get()
}
