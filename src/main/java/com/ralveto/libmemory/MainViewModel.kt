package com.ralveto.libmemory

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ralveto.fillmemory.MemoryLib
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.logging2.LogSink
import app.memory.MemoryMonitor
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import secondary.SecondaryService
import service.AppService
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Drives memory filling and publishes status through LiveData for the UI.
 */
class MainViewModel(app: Application) : AndroidViewModel(app), KoinComponent {
    val tag = "MainViewModel"

    /**
     * Each dependency is resolved from Koin on first access, not at construction.
     */
    val notificationWorker: AppService by lazy { get() }
    val refreshWorker: SecondaryService by lazy { get() }
    val memoryMonitor: MemoryMonitor by lazy { get() }
    val logger: LogSink by inject<LogSink>()

    /**
     * Null until a client binds to the service; allocateMemory then returns 1.
     */
    val memoryService: MemoryService? get() = notificationWorker.service
    val memoryStatus = MutableLiveData<String>()
    val allocationStatus = MutableLiveData<String>()
    val errorMessage = MutableLiveData<String>()
    val isRunning = MutableLiveData<Boolean>()
    val progress = MutableLiveData<Float>()
    val allocatedMb = MutableLiveData<Int>()
    /**
     * Atomic because the fill loop runs on an IO thread while the UI reads and sets these.
     */
    val isAllocating = AtomicBoolean(false)
    val isCancelled = AtomicBoolean(false)

    /**
     * Must be set before fillMemory with modes 5 or 6, whose delay is derived from it.
     */
    var totalMemory = 0L
    var allocatedBytes = 0L
    var freeBytes = 0L
    /** The size of each block the next fill takes. */
    var blockBytes = 0L
    /** The values of the fill started last. */
    var UPDATE_VALUES = FillValues(0, 0, 0, 0)

    val totalRam = MutableLiveData<String>()
    val freeRam = MutableLiveData<String>()
    val usedRam = MutableLiveData<String>()
    val isLow = MutableLiveData<Boolean>()
    /** Used memory on the 0..360 scale of the wheel. */
    val usagePercent = MutableLiveData<Float>()
    val progressValue = MutableLiveData<Int>()

    val fillMem10MbEachBlock = FillJob(this, 1, 10)
    val fillMem50MbEachBlock = FillJob(this, 2, 50)
    val fillMem100MbEachBlock = FillJob(this, 3, 100)
    val fillMem500MbEachBlock = FillJob(this, 4, 500)
    val fillMemoryFullyByBlockSize = FillJob(this, 5, 100)
    val fillMemoryUntilLowMemory = FillJob(this, 6, 10)

    /** Reads the system's memory figures and publishes them. */
    fun refreshMemoryInfo() {
        val info = memoryMonitor.memoryInfo
        memoryMonitor.activityManager.getMemoryInfo(info)
        totalMemory = info.totalMem
        freeBytes = info.availMem
        val used = info.totalMem - info.availMem
        totalRam.value = "${info.totalMem / MB} MB"
        freeRam.value = "${info.availMem / MB} MB"
        usedRam.value = "${used / MB} MB"
        isLow.value = info.lowMemory
        usagePercent.value = if (info.totalMem > 0) 360f * used / info.totalMem else 0f
    }

    /** Stops a running fill and frees every block taken. */
    fun release() {
        isCancelled.set(true)
        memoryService?.let { it.memoryBridge.call(it.tag, "clear", { MemoryLib.clear() }) }
        allocatedBytes = 0
        allocatedMb.value = 0
    }


    // Falls back to 1 when no service is bound or the bridge returns nothing.
    fun allocateMemory(size: Long): Short =
        memoryService?.let { it.memoryBridge.call(it.tag, "allocate", { MemoryLib.allocate(size) }) as Short? } ?: 1


    // Picks the batch and delay values for the selected mode, then starts the fill loop in the background.
    fun fillMemory(mb: Int) {
        var batch = 0
        var delay = 0L
        // Modes outside 1 to 6 leave both batch and delay at zero.
        when (mb) {
            1 -> {
                batch = 10
                delay = 1L
            }

            2 -> {
                batch = 25
                delay = 2L
            }

            3 -> {
                batch = 25
                delay = 4L
            }

            4 -> {
                batch = 50
                delay = 10L
            }

            5 -> {
                batch = -1
                // Delay is total megabytes divided by 18, e.g. 4096 MB gives 227 after integer
                // division.
                delay = totalMemory / (1024 * 1024) / 18
            }

            6 -> {
                batch = -1
                // Same as mode 5 divided by 24, e.g. 4096 MB gives 170.
                delay = totalMemory / (1024 * 1024) / 24
            }
        }

        UPDATE_VALUES = FillValues(allocatedBytes / MB, if (batch < 0) totalMemory / MB else (allocatedBytes + batch * blockBytes) / MB, blockBytes / MB, delay)
        // Runs on the IO dispatcher, so fillMemory returns immediately; cleared with the view model.
        viewModelScope.launch(Dispatchers.IO) {
            fillLoop(this@MainViewModel, batch, delay)
        }
    }
}
