package g3

import android.content.Context
import android.content.Intent

/**
 * Opens the system share sheet with the given text.
 */
class ShareHelper(private val context: Context) {
    fun share(text: String) {
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        // FLAG_ACTIVITY_NEW_TASK is required because context may be a non-activity Context, such
        // as the application.
        context.startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
