package callbacks

import androidx.core.splashscreen.SplashScreen
import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError
import com.ralveto.libmemory.FillMemoryIntroActivity
import consent.ConsentManager

/**
 * Two consent callbacks: with the intro activity, the splash's keep condition (kept while the
 * intro is still enabled, that is until consent is ready); with the consent manager, a failed
 * update, after which the app goes on once all the same.
 */
class ConsentCallback private constructor(
    private val activity: FillMemoryIntroActivity?,
    private val consent: ConsentManager?,
    private val onReady: (() -> Any?)?
) : SplashScreen.KeepOnScreenCondition, ConsentInformation.OnConsentInfoUpdateFailureListener {

    constructor(activity: FillMemoryIntroActivity) : this(activity, null, null)

    constructor(consent: ConsentManager, onReady: () -> Any?) : this(null, consent, onReady)

    /**
     * In the consent-manager form there is no activity, so the splash is never kept.
     */
    override fun shouldKeepOnScreen(): Boolean = activity?.enabled ?: false

    override fun onConsentInfoUpdateFailure(error: FormError) {
        // The shared flag lets onReady run once, whichever of update success or failure arrives
        // first.
        if (consent != null && !consent.callbackInvoked.getAndSet(true)) onReady?.invoke()
    }
}
