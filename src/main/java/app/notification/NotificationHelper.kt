/*
 * Builds, without posting, an ongoing notification titled with the given string. On Android O and
 * later, each call first cancels every notification this app shows, then registers a channel whose
 * id and name are both the title and builds on that channel. Earlier versions pass an empty
 * channel id, which they ignore. The same drawable serves as the small icon and, decoded to a
 * bitmap, as the large icon, which is shrunk on versions before O_MR1 to fit the compat size
 * limits.
 */
package app.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build

import androidx.core.graphics.drawable.IconCompat

import androidx.core.app.NotificationCompat

import com.ralveto.libmemory.R

class NotificationHelper(val context: Context) {
    val notificationManager: NotificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    fun showNotification(title: String): Notification {
        val sdkInt = Build.VERSION.SDK_INT
        val channelId = if (sdkInt >= Build.VERSION_CODES.O) {
            notificationManager.cancelAll()
            notificationManager.createNotificationChannel(
                NotificationChannel(title, title, NotificationManager.IMPORTANCE_DEFAULT)
            )
            title
        } else {
            ""
        }

        val builder = NotificationCompat.Builder(context, channelId)
        builder.setOngoing(true)
        builder.setSmallIcon(R.drawable.fill_ram_144)
        // decodeResource returns null when the drawable cannot be decoded as a bitmap, and then no
        // large icon is set.
        var bitmap: Bitmap? = BitmapFactory.decodeResource(context.resources, R.drawable.fill_ram_144)
        val largeIcon: IconCompat?
        if (bitmap == null) {
            largeIcon = null
        } else {
            // Older platforms do not scale large icons themselves.
            if (sdkInt < Build.VERSION_CODES.O_MR1) {
                val resources = context.resources
                val maxWidth = resources.getDimensionPixelSize(R.dimen.compat_notification_large_icon_max_width)
                val maxHeight = resources.getDimensionPixelSize(R.dimen.compat_notification_large_icon_max_height)
                if (bitmap.width > maxWidth || bitmap.height > maxHeight) {
                    // Taking the smaller ratio keeps the aspect ratio, and Math.max(1, ...) avoids
                    // division by zero; for example, a 256x128 bitmap with a 64x64 limit gives
                    // scale 0.25 and becomes 64x32.
                    val scale = Math.min(
                        maxWidth.toDouble() / Math.max(1, bitmap.width),
                        maxHeight.toDouble() / Math.max(1, bitmap.height)
                    )
                    bitmap = Bitmap.createScaledBitmap(
                        bitmap,
                        Math.ceil(bitmap.width * scale).toInt(),
                        Math.ceil(bitmap.height * scale).toInt(),
                        true
                    )
                }
            }
            val icon = IconCompat.createWithBitmap(bitmap)
            largeIcon = icon
        }
        builder.setLargeIcon(largeIcon?.toIcon(context))
        builder.setContentTitle(title)
        val contentText = ""
        if (contentText.isNotEmpty()) {
            builder.setContentText(contentText)
        }
        return builder.build()
    }
}
