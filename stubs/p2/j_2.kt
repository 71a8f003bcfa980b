// Stand-in for the Google Mobile Ads SDK's LoadAdError (not served here): the error a failed ad load reports.
package p2

class j_2(a: Int, b: String, c: String) : a_2(a, b, c) {
    companion object {
        /** The SDK's error domain and its "invalid request" code. */
        const val DOMAIN = "com.google.android.gms.ads"
        private const val ERROR_CODE_INVALID_REQUEST = 1

        /** The error a load reports when it was given an empty ad unit id. */
        @JvmStatic
        fun emptyAdUnitId(): j_2 = j_2(ERROR_CODE_INVALID_REQUEST, "The ad unit id is empty.", DOMAIN)
    }
}
