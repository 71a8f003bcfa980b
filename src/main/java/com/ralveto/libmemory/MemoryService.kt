/*
 * Foreground service that components bind to within the same process; LocalBinder returns the
 * service instance so callers can use its injected memoryBridge. Logger, notification provider and
 * bridge come from Koin, so Koin must already be started.
 */
package com.ralveto.libmemory

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import bridge.MemoryBridge
import app.logging2.LogSink
import notification.NotificationProvider
import org.koin.android.ext.android.inject
import service.ServiceBinder

class MemoryService : Service() {
    private val logger: LogSink by inject()
    val tag = "MemoryService"
    private val notificationFactory: NotificationProvider by inject()
    val memoryBridge: MemoryBridge by inject()

    private val binder = LocalBinder()
    override fun onBind(intent: Intent): IBinder = binder

    override fun onCreate() {
        logger.logVerbose(tag, "onCreate")
        super.onCreate()
        startForeground(1456, notificationFactory.showNotification(getString(R.string.app_name)))
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        logger.logVerbose(tag, "onStartCommand")
        // START_STICKY asks the system to recreate the service after it is killed, possibly
        // passing a null intent.
        return START_STICKY
    }

    inner class LocalBinder : Binder(), ServiceBinder<MemoryService> {
        override fun getService(): MemoryService = this@MemoryService
    }
}
