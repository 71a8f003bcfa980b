// Stand-in for the Google Mobile Ads SDK's internal AdListener wrapper (not served here): forwards to the wrapped c_2.
package v2

import p2.c_2
import p2.j_2

class n3_2(@JvmField val a: c_2) {
    fun b(error: j_2) = a.b(error)
    fun d() = a.d()
}
