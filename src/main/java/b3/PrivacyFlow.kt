package b3

import android.app.Activity
import android.content.Context
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.LifecycleOwner
import com.ralveto.libmemory.Debouncer
import com.ralveto.libmemory.R
import com.ralveto.libmemory.RgpdConsentManager
import com.ralveto.libmemory.TimeStampPrefs

/**
 * Asks for ad consent while none has been given or refused yet; at most once per debounce
 * period, and never over a finishing screen. The answer is kept with its time.
 */
class PrivacyFlow(
    private val prefs: TimeStampPrefs,
    private val consentManager: RgpdConsentManager,
    private val debouncer: Debouncer
) {
    fun show(context: Context, activity: Activity, owner: LifecycleOwner) {
        // Any saved answer time, whether accept or decline, stops the question for good.
        if (prefs.answeredAt() != 0L || activity.isFinishing) return
        debouncer.run {
            // Checked again inside the posted block, because the screen may have stopped before
            // the block runs.
            if (!owner.lifecycle.currentState.isAtLeast(androidx.lifecycle.Lifecycle.State.STARTED)) return@run
            AlertDialog.Builder(context)
                .setTitle(R.string.privacy_title)
                .setMessage(R.string.privacy_text)
                .setPositiveButton(R.string.accept) { _, _ -> answer(true) }
                .setNegativeButton(R.string.decline) { _, _ -> answer(false) }
                .show()
        }
    }

    private fun answer(granted: Boolean) {
        consentManager.consentGiven = granted
        // Only the time is stored; the consent flag itself is kept in memory.
        prefs.saveAnswer(System.currentTimeMillis())
    }
}
