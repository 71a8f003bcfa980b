package g3

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Opens a store address in whatever app handles it.
 */
class StoreOpener(private val context: Context) {
    fun open(url: String) {
        // NEW_TASK lets this start from a non-activity context. An address no app handles makes
        // startActivity throw ActivityNotFoundException.
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /**
     * This is a second name for open, with the same behavior.
     */
    fun openUrl(url: String) = open(url)
}
