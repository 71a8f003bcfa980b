package e3

import androidx.lifecycle.MutableLiveData
import app.memory.MemoryMonitor
import com.ralveto.fillmemory.MemoryLib
import com.ralveto.libmemory.MB
import com.ralveto.libmemory.MemoryService
import com.ralveto.libmemory.ProcessServiceConn
import X2.MemoryScheduler
import java.text.DateFormat
import java.util.Date

/**
 * The fill screen's state: six live values refreshed every tick, and the service, fill and free
 * actions, each run through the bound service's bridge.
 */
class MemoryViewModel(val scheduler: MemoryScheduler, val serviceConnector: ProcessServiceConn) {
    val usedLive = MutableLiveData<MemoryState>()
    val freeLive = MutableLiveData<MemoryState>()
    val progressLive = MutableLiveData<MemoryState>()
    val statusLive = MutableLiveData<MemoryState>()
    val timeLive = MutableLiveData<MemoryState>()
    val maxLive = MutableLiveData<MemoryState>()

    private var service: MemoryService? = null
    private var allocatedBytes = 0L
    private var status = "Service stopped"
    private val shown = LinkedHashMap<String, MemoryState>()
    /**
     * Lazy, so the monitor is created only on the first refresh.
     */
    private val monitor by lazy { MemoryMonitor(serviceConnector.context) }

    fun setService(service: MemoryService?) {
        this.service = service
        status = if (service != null) "Service running" else "Service stopped"
    }

    fun startService() = serviceConnector.startAndBindService { bound ->
        setService(bound)
        // Promotes the bound service to a started one, so dropping the binding does not end it.
        serviceConnector.start(bound)
    }

    fun stopService() {
        // Frees the blocks while the service is still bound; after stop, freeMemory would only
        // report that no service is bound.
        freeMemory()
        serviceConnector.stop()
        setService(null)
    }

    /** Takes one more block of [BLOCK_MB] MB. */
    fun fillMemory() {
        val bound = service ?: return noService()
        // A throw inside the bridge yields null, which counts as a failure just like any non-zero
        // code.
        val result = bound.memoryBridge.call(bound.tag, "allocate") { MemoryLib.allocate(BLOCK_MB * MB) }
        if (result == 0.toShort()) {
            // For example, three successful fills hold 300 MB.
            allocatedBytes += BLOCK_MB * MB
            status = "Filled ${allocatedBytes / MB} MB"
        } else {
            status = "Allocation of $BLOCK_MB MB failed"
        }
    }

    /** Frees every block taken. */
    fun freeMemory() {
        val bound = service ?: return noService()
        bound.memoryBridge.call(bound.tag, "clear") { MemoryLib.clear() }
        allocatedBytes = 0
        status = "Memory freed"
    }

    /** Frees every block and lets the VM give back what it can. */
    fun clearMemory() {
        freeMemory()
        Runtime.getRuntime().gc()
    }

    /** Frees every block and starts the readout afresh, keeping the held ad's line. */
    fun reset() {
        freeMemory()
        // Drops every label except the ad, so the next refresh publishes them all again.
        shown.keys.retainAll(setOf(MemoryTask.AD))
        // Replaces the status that freeMemory just set with running or stopped.
        setService(service)
    }

    fun fetchServiceInfo() {
        status = service?.let { "${it.tag}: ${allocatedBytes / MB} MB held" } ?: "Service not bound"
    }

    private fun noService() {
        status = "Service not bound"
    }

    /** One tick: reads the memory figures and publishes each value that changed or is not shown. */
    fun refresh() {
        val info = monitor.memoryInfo
        monitor.activityManager.getMemoryInfo(info)
        val total = info.totalMem
        // For example, 8000 MB total with 2000 MB free gives 75 percent; a zero total shows 0.
        val percent = if (total > 0) (100 * (total - info.availMem) / total).toInt() else 0
        publish(usedLive, MemoryState("Used", "${(total - info.availMem) / MB} MB"))
        publish(freeLive, MemoryState("Free", "${info.availMem / MB} MB"))
        publish(maxLive, MemoryState("Total", "${total / MB} MB"))
        publish(progressLive, MemoryState(MemoryTask.PROGRESS, "$percent%", percent))
        publish(statusLive, MemoryState("Status", status))
        publish(timeLive, MemoryState("Time", DateFormat.getTimeInstance().format(Date())))
    }

    private fun publish(live: MutableLiveData<MemoryState>, state: MemoryState) {
        // An unchanged value is skipped only while its label is shown; a label dropped by reset is
        // sent again.
        if (live.value != state || state.label !in shown) live.value = state
    }

    /** Keeps the latest value of each label and paints them all into the screen. */
    fun render(state: MemoryState) {
        shown[state.label] = state
        scheduler.screen.paint(shown.values)
    }

    companion object {
        const val BLOCK_MB = 100L
    }
}
