package G2

import android.view.View

/** Fades a panel in over the given time. */
class PanelAnimator {
    fun animatePanel(panel: View, durationMs: Long) {
        // Resets to transparent first, so an already visible panel still fades in again.
        panel.alpha = 0f
        panel.animate().alpha(1f).setDuration(durationMs).start()
    }
}
