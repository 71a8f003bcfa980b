// Stand-in for the Google Mobile Ads SDK's AdListener (not served here): b = load failed, d = loaded.
package p2

open class c_2 {
    open fun b(error: j_2) {}
    open fun d() {}
}
