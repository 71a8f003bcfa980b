package X2

import android.os.Handler
import android.os.Looper
import e3.MemoryTask
import java.util.concurrent.TimeUnit

/**
 * Repeats one task on the main thread at a fixed interval until stopped. [screen] is the screen the
 * scheduled values are painted into.
 */
class MemoryScheduler(val screen: MemoryTask) {
    private val handler = Handler(Looper.getMainLooper())
    private var tick: Runnable? = null

    fun scheduleInterval(period: Long, unit: TimeUnit, task: Runnable) {
        // Cancels any earlier loop first, so only one task repeats at a time.
        shutdown()
        val delay = unit.toMillis(period)
        tick = object : Runnable {
            override fun run() {
                task.run()
                // The first run is immediate. Each later run is posted one period after the
                // previous run ends.
                handler.postDelayed(this, delay)
            }
        }.also { handler.post(it) }
    }

    fun startRepeat(unit: TimeUnit, block: () -> Unit) = scheduleInterval(1, unit, Runnable(block))

    fun shutdown() {
        tick?.let(handler::removeCallbacks)
        tick = null
    }

    fun stopRepeat() = shutdown()
}
