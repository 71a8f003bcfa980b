package channels

import android.app.NotificationChannel
import android.app.NotificationManager
import android.media.AudioAttributes
import android.media.RingtoneManager
import android.os.Build
import androidx.annotation.RequiresApi

/** The push messages' notification channel, which plays the default notification sound. */
object NotificationChannelHelper {
    private var audioAttributes: AudioAttributes? = null

    /** Builds the sound's audio attributes once, before the first channel is made. */
    fun prepare() {
        // Built once and then reused by every channel.
        if (audioAttributes == null) {
            audioAttributes = AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).build()
        }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    fun createChannel(id: String, name: String) = NotificationChannel(id, name, NotificationManager.IMPORTANCE_DEFAULT).apply {
        // If prepare has not run yet, null attributes are passed along with the sound.
        setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION), audioAttributes)
    }
}
