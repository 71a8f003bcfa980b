/*
 * Binds MemoryService with BIND_AUTO_CREATE, so binding alone creates it. When the connection
 * arrives, onServiceConnected unwraps the ServiceBinder, stores the service and passes it to the
 * registered listener. start then also starts the service through
 * ContextCompat.startForegroundService, and stop unbinds, clears the reference and stops the
 * service.
 */
package com.ralveto.libmemory

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import androidx.core.content.ContextCompat
import service.ServiceBinder

/**
 * Starts and binds [MemoryService] in this process and hands the bound service on.
 */
class ProcessServiceConn(val context: Context) : ServiceConnection {
    var service: MemoryService? = null
        private set
    val hasService: Boolean get() = service != null
    private var onConnected: ((MemoryService) -> Unit)? = null

    fun setOnServiceConnected(listener: (MemoryService) -> Unit) {
        onConnected = listener
    }

    fun startAndBindService(listener: ((MemoryService) -> Unit)? = null) {
        // A null listener keeps whatever listener was set earlier.
        listener?.let { onConnected = it }
        context.bindService(Intent(context, MemoryService::class.java), this, Context.BIND_AUTO_CREATE)
    }

    /** Makes the bound service a started one, so it stays in the foreground after unbinding. */
    fun start(service: MemoryService) {
        ContextCompat.startForegroundService(context, Intent(service, MemoryService::class.java))
    }

    fun stop() {
        if (service != null) context.unbindService(this)
        service = null
        context.stopService(Intent(context, MemoryService::class.java))
    }

    override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
        // A binder that is not a ServiceBinder of MemoryService is ignored: service stays null and
        // the listener is not called.
        val bound = ((binder as? ServiceBinder<*>)?.getService() as? MemoryService) ?: return
        service = bound
        onConnected?.invoke(bound)
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        service = null
    }
}
