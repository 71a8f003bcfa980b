// Stand-in for the Google Mobile Ads SDK's VideoOptions (not served here), built from its a_2 Builder.
package p2

class r_2(builder: a_2) {
    /** Whether videos start muted. */
    @JvmField
    val a: Boolean = builder.a

    class a_2 {
        @JvmField
        var a: Boolean = true
    }
}
