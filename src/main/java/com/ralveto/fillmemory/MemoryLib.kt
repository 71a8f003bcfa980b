/*
 * Native allocate and clear calls; the memory library loads on first access.
 */
package com.ralveto.fillmemory

object MemoryLib {
    init {
        System.loadLibrary("memory")
    }

    external fun allocate(bytes: Long): Short

    external fun clear()
}
