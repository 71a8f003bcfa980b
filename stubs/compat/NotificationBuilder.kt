// Short name for NotificationCompat.Builder with its fields (notification, context, largeIcon,
// contentTitle, contentText) and text limiter, handed on to the real builder when built.
package compat

import android.app.Notification
import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.core.graphics.drawable.IconCompat

class NotificationBuilder(val context: Context, channelId: String) {
    private val builder = NotificationCompat.Builder(context, channelId)
    val notification = Notification()
    var largeIcon: IconCompat? = null
    var contentTitle: CharSequence? = null
    var contentText: CharSequence? = null

    fun addFlag(flag: Int) {
        notification.flags = notification.flags or flag
    }

    fun build(): Notification {
        builder.setSmallIcon(notification.icon).setContentTitle(contentTitle).setContentText(contentText)
        largeIcon?.let { builder.setLargeIcon(it.toIcon(context)) }
        return builder.build().also { it.flags = it.flags or notification.flags }
    }

    companion object {
        private const val MAX_CHARSEQUENCE_LENGTH = 5 * 1024

        fun prepareText(text: CharSequence?): CharSequence? =
            if (text != null && text.length > MAX_CHARSEQUENCE_LENGTH) text.subSequence(0, MAX_CHARSEQUENCE_LENGTH) else text
    }
}
