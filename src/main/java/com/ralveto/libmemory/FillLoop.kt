package com.ralveto.libmemory

import android.app.ActivityManager
import android.content.Context
import androidx.lifecycle.Observer
import dialog.DialogHelper
import kotlinx.coroutines.delay
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

const val MB = 1024L * 1024L

/** What a fill runs with, in MB and ms, as its analytics event logs them. */
data class FillValues(val fromMemory: Long, val toMemory: Long, val stepMemory: Long, val stepTimeout: Long)

/**
 * Allocates blocks of [MainViewModel.blockBytes], [delay] ms apart: [batch] of them, or with -1 until
 * memory runs low. It also ends on low memory, on cancel and on a failed allocation, and always
 * leaves progress at 100. One fill runs at a time.
 */
suspend fun fillLoop(vm: MainViewModel, batch: Int, delay: Long) {
    /**
     * Only one fill runs at a time: a call made while another is running returns at once and
     * changes nothing.
     */
    if (!vm.isAllocating.compareAndSet(false, true)) return
    /**
     * Clears a cancel left over from an earlier fill, which would otherwise stop this one
     * immediately.
     */
    vm.isCancelled.set(false)
    vm.isRunning.postValue(true)
    var done = 0
    try {
        // A negative batch runs until a stop condition is met; a zero batch takes no block.
        while (batch < 0 || done < batch) {
            val info = ActivityManager.MemoryInfo().also { vm.memoryMonitor.activityManager.getMemoryInfo(it) }
            // Stops unless one more block still leaves available memory above the low-memory
            // threshold.
            if (vm.isCancelled.get() || info.lowMemory || info.availMem <= info.threshold + vm.blockBytes) break
            if (vm.allocateMemory(vm.blockBytes) != 0.toShort()) {
                vm.errorMessage.postValue("Allocation of ${vm.blockBytes / MB} MB failed")
                break
            }
            done++
            vm.allocatedBytes += vm.blockBytes
            vm.allocatedMb.postValue((vm.allocatedBytes / MB).toInt())
            val usable = info.totalMem - info.threshold
            // With a batch, 3 of 10 blocks shows 30. Otherwise progress is used memory plus the
            // next block over total minus threshold, capped at 99 so that only the end shows 100.
            vm.progress.postValue(
                if (batch > 0) 100f * done / batch
                else minOf(99f, 100f * (info.totalMem - info.availMem + vm.blockBytes) / usable)
            )
            delay(delay)
        }
    } finally {
        vm.progress.postValue(100f)
        vm.isRunning.postValue(false)
        vm.isAllocating.set(false)
    }
}

/**
 * One of the main screen's fill buttons: [mode] picks the batch and pace in
 * [MainViewModel.fillMemory], [blockMb] the size of each block.
 */
class FillJob(private val vm: MainViewModel, private val mode: Int, private val blockMb: Int) : KoinComponent {
    private var fillMemCount = 1
    private var listener: ((Float) -> Unit)? = null

    /** How many blocks of [blockMb] each step takes at once. */
    fun updateFillMemCount(count: Int) {
        fillMemCount = count
    }

    fun onUpdateProgress(listener: (Float) -> Unit) {
        this.listener = listener
    }

    /** Shows the filling dialog, forwards this fill's progress until it reaches 100, and starts it. */
    fun start(context: Context) {
        vm.blockBytes = blockMb * fillMemCount * MB
        get<DialogHelper>().show(context, context as? MainActivity, context as? MainActivity)
        listener?.let { forward ->
            vm.progress.value = 0f
            vm.progress.observeForever(object : Observer<Float> {
                override fun onChanged(value: Float) {
                    forward(value)
                    if (value >= 100f) vm.progress.removeObserver(this)
                }
            })
        }
        vm.fillMemory(mode)
    }
}
