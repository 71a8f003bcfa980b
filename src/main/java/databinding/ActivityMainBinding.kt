/*
 * Looks every view up once, at construction, from a root inflated from activity_main.
 * requireViewById throws IllegalArgumentException when an id is missing, so a layout that lacks
 * any of these views fails when the binding is built rather than later, when the view is used.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import androidx.core.view.ViewCompat
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.ralveto.libmemory.ProgressWheel
import com.ralveto.libmemory.R

/** The views of R.layout.activity_main that the main screen uses. */
class ActivityMainBinding(val root: View) {
    val adViewContainer: FrameLayout = ViewCompat.requireViewById(root, R.id.adViewContainer)
    val btClear: Button = ViewCompat.requireViewById(root, R.id.btClear)
    val btFill10: Button = ViewCompat.requireViewById(root, R.id.btFill10)
    val btFill50: Button = ViewCompat.requireViewById(root, R.id.btFill50)
    val btFill100: Button = ViewCompat.requireViewById(root, R.id.btFill100)
    val btFill500: Button = ViewCompat.requireViewById(root, R.id.btFill500)
    val btFillFullQuick: Button = ViewCompat.requireViewById(root, R.id.btFillFullQuick)
    val btFillUntilLow: Button = ViewCompat.requireViewById(root, R.id.btFillUntilLow)
    val tvTotalValue: TextView = ViewCompat.requireViewById(root, R.id.tvTotalValue)
    val tvFreeValue: TextView = ViewCompat.requireViewById(root, R.id.tvFreeValue)
    val tvUsedValue: TextView = ViewCompat.requireViewById(root, R.id.tvUsedValue)
    val tvLowValue: TextView = ViewCompat.requireViewById(root, R.id.tvLowValue)
    /**
     * The layout must declare a ProgressWheel at this id, or this typed assignment fails with a
     * ClassCastException.
     */
    val progressWheel: ProgressWheel = ViewCompat.requireViewById(root, R.id.progressWheel)
    val simpleProgressBar: ProgressBar = ViewCompat.requireViewById(root, R.id.simpleProgressBar)

    companion object {
        // Inflates without a parent, so the caller must attach root itself, for example with
        // setContentView.
        fun inflate(inflater: LayoutInflater) = ActivityMainBinding(inflater.inflate(R.layout.activity_main, null, false))
    }
}
