// Stand-in for the Google Mobile Ads SDK's ResponseInfo (not served here): a tells the adapter that served the ad.
package p2

class o_2(@JvmField val a: Adapter) {
    class Adapter(private val className: String?) {
        /** The mediation adapter class name. */
        fun h(): String? = className
    }
}
