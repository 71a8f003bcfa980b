package com.ralveto.libmemory

import android.os.Handler
import android.os.SystemClock

/** Runs a block at most once per [periodMs]; later calls inside the period are dropped. */
class Debouncer(private val periodMs: Long, private val handler: Handler) {
    private var lastRun = 0L

    fun run(block: () -> Unit) {
        val now = SystemClock.uptimeMillis()
        // Zero means the block has never run, so the first call always passes.
        if (lastRun != 0L && now - lastRun < periodMs) return
        lastRun = now
        handler.post(block)
    }
}
