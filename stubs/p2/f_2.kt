// Stand-in for the Google Mobile Ads SDK's AdSize (not served here): a width and height in dp.
package p2

class f_2(val width: Int, val height: Int) {
    /** Set by the adaptive banner code on the size it computed. */
    @JvmField
    var d: Boolean = false

    override fun toString(): String = "${width}x$height"

    companion object {
        /** The standard 320x50 banner. */
        @JvmField
        val k = f_2(320, 50)
    }
}
