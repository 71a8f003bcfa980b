// Stand-in for the Google Mobile Ads SDK's AdError (not served here): an error code, message and domain.
package p2

open class a_2(@JvmField val a: Int, @JvmField val b: String, @JvmField val c: String) {
    override fun toString(): String = "domain: $c, code: $a, message: $b"
}
