/*
 * Turns incoming Firebase Cloud Messaging messages that carry a notification body into a local
 * notification that opens NotificationTargetActivity when tapped. Each message is first gated on
 * the days-left value from NotificationPrefs. On Android O and later, the channel is registered
 * before posting. New tokens are only logged.
 */
package com.ralveto.fillmemory

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import channels.NotificationChannelHelper
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import prefs.NotificationPrefs
import ui.NotificationTargetActivity

class MyFirebaseMessagingService : FirebaseMessagingService() {
    /**
     * Lazy, because the service has no usable Context until Android attaches it after
     * construction.
     */
    private val mPrefs by lazy {
        NotificationPrefs(
            this,
        )
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val notification = remoteMessage.notification

        // Data-only messages are skipped because they have no notification payload. A negative
        // days-left value also skips the message, while zero still posts.
        if (notification != null && mPrefs.getNotificationsDaysLeft() >= 0) {
            // A notification whose body is null posts nothing.
            notification.body?.let {
                val intent = Intent(
                    this,
                    NotificationTargetActivity::class.java,
                )
                intent.addFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP,
                )
                // Android 12+ requires an explicit mutability flag. With request code 0, every
                // message reuses the same PendingIntent.
                val pendingIntent: PendingIntent = PendingIntent.getActivity(
                    this,
                    0,
                    intent,
                    PendingIntent.FLAG_IMMUTABLE,
                )
                val channelId = getString(R.string.default_notification_channel_id)
                val defaultSound = RingtoneManager.getDefaultUri(
                    RingtoneManager.TYPE_NOTIFICATION,
                )

                val notificationBuilder =
                    NotificationCompat.Builder(this, channelId)
                        .setSmallIcon(R.drawable.ic_notification_icon)
                        .setContentTitle(getString(R.string.app_name))
                        .setContentText(it)
                        .setAutoCancel(true)
                        .setSound(defaultSound)
                notificationBuilder.setContentIntent(pendingIntent)

                val notificationManager =
                    getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationChannelHelper.prepare()

                    // The channel id string doubles as the user-visible channel name. Re-creating
                    // an existing channel id does not add a duplicate.
                    val channel =
                        NotificationChannelHelper.createChannel(
                            channelId,
                            getString(R.string.default_notification_channel_id),
                        )
                    notificationManager.createNotificationChannel(channel)
                }
                // The fixed id 358 makes each new message replace the one already shown.
                notificationManager.notify(358, notificationBuilder.build())
            }
        }
    }

    override fun onNewToken(token: String) {
        val TAG: String = "MyFirebaseMessagingService"
        Log.d(TAG, "sendRegistrationTokenToServer($token)")
    }
}
