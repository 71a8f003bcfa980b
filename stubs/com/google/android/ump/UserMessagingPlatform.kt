// Stand-in for the User Messaging Platform's UserMessagingPlatform (not served here): one ConsentInformation per process.
package com.google.android.ump

import android.content.Context

object UserMessagingPlatform {
    private val consentInformation by lazy { ConsentInformation() }

    @JvmStatic
    fun getConsentInformation(context: Context): ConsentInformation = consentInformation
}
