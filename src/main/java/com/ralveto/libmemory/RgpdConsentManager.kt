package com.ralveto.libmemory

/** The GDPR ad consent given on the privacy question, for the ad requests of this process. */
class RgpdConsentManager {
    var consentGiven: Boolean
        get() = given
        set(value) { given = value }

    companion object {
        /**
         * Kept in the companion, so every instance shares it; it is lost when the process ends.
         */
        @Volatile
        private var given = false
    }
}
