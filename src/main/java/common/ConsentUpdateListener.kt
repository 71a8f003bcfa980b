package common

import android.app.Activity
import com.google.android.ump.ConsentInformation
import consent.ConsentManager

/**
 * A consent update succeeded: runs [onReady] unless another path already has.
 */
class ConsentUpdateListener(
    private val consent: ConsentManager,
    private val activity: Activity,
    private val onReady: () -> Any?
) : ConsentInformation.OnConsentInfoUpdateSuccessListener {
    override fun onConsentInfoUpdateSuccess() {
        // The flag shared in ConsentManager lets only the first of success or failure run onReady.
        if (!consent.callbackInvoked.getAndSet(true)) onReady()
    }
}
