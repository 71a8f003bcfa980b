// Stand-in for the Google Mobile Ads SDK's VideoController (not served here): takes the video and its callbacks; a stand-in ad plays none.
package p2

class q_2 {
    /** Video lifecycle callbacks; a() is called when the video ends. */
    abstract class a_2 {
        open fun a() {}
    }

    // A stand-in ad has no video, so no callback is ever due.
    fun a(callbacks: a_2) {}

    fun b(video: Any?) {}
}
