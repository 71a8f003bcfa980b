// Stand-in for the Google Mobile Ads SDK's AdRequest (not served here), built from its a_2 Builder.
package p2

class e_2(builder: a_2) {
    class a_2
}
