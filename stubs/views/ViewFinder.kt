// Stand-in for viewbinding's ViewBindings.findChildViewById (viewbinding is not served): looks the
// id up among the root's children.
package views

import android.view.View
import android.view.ViewGroup

object ViewFinder {
    fun findChildView(root: View, id: Int): View? {
        if (root !is ViewGroup) return null
        for (i in 0 until root.childCount) {
            root.getChildAt(i).findViewById<View>(id)?.let { return it }
        }
        return null
    }
}
