// Stand-in for the Google Mobile Ads SDK's VideoController (not served here): holds the bound video and its callbacks.
package p2

class q_2 {
    /** Video lifecycle callbacks; a() is called when the video ends. */
    abstract class a_2 {
        open fun a() {}
    }

    var callbacks: a_2? = null
        private set
    var video: Any? = null
        private set

    fun a(callbacks: a_2) {
        this.callbacks = callbacks
    }

    fun b(video: Any?) {
        this.video = video
    }
}
