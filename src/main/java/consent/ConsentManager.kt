package consent

import android.content.Context
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import java.util.concurrent.atomic.AtomicBoolean

/** The consent information, and whether the ready callback has run. */
class ConsentManager(context: Context) {
    val consentInformation: ConsentInformation = UserMessagingPlatform.getConsentInformation(context)
    /**
     * Set by whichever consent callback fires first, so onReady runs at most once.
     */
    val callbackInvoked = AtomicBoolean(false)
}
