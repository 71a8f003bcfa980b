package a3

import android.view.View

/** Locks a screen's root while the gathering-info panel is up, and shows the panel. */
class LoadingOverlay {
    fun lock(root: View) {
        // Only the root itself is disabled; its child views keep their own state.
        root.isEnabled = false
    }

    fun unlock(root: View) {
        root.isEnabled = true
    }

    fun enable(panel: View) {
        panel.visibility = View.VISIBLE
        panel.isEnabled = true
    }
}
