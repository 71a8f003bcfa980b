// Stand-in for Firebase Cloud Messaging's FirebaseMessagingService (not served here): a Service with the message and token hooks.
package com.google.firebase.messaging

import android.app.Service
import android.content.Intent
import android.os.IBinder

abstract class FirebaseMessagingService : Service() {
    open fun onMessageReceived(message: RemoteMessage) {}
    open fun onNewToken(token: String) {}

    final override fun onBind(intent: Intent?): IBinder? = null
}
