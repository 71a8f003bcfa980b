/*
 * Builds typed references to the fill_memory layout's views once, at construction. The five
 * optional views use findViewById and are null when a layout variant lacks them, while the rest
 * use requireViewById, which throws IllegalArgumentException on a missing id.
 */
package f3

import android.view.LayoutInflater
import android.view.View
import androidx.core.view.ViewCompat
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import com.ralveto.libmemory.R

/** The views of R.layout.fill_memory; the nullable ones exist in some of its variants only. */
class FillMemoryBinding(val root: View) {
    /**
     * Callers must null-check these five views before use.
     */
    val panel: View? = root.findViewById(R.id.panel)
    val statusText: TextView? = root.findViewById(R.id.statusText)
    val loadingView: View? = root.findViewById(R.id.loadingView)
    val nativeAd: ViewGroup? = root.findViewById(R.id.nativeAd)
    val extraView: View? = root.findViewById(R.id.extraView)
    val bannerContainer: ViewGroup = ViewCompat.requireViewById(root, R.id.bannerContainer)
    val startButton: Button = ViewCompat.requireViewById(root, R.id.startButton)
    val stopButton: Button = ViewCompat.requireViewById(root, R.id.stopButton)
    val freeButton: Button = ViewCompat.requireViewById(root, R.id.freeButton)
    val fillButton: Button = ViewCompat.requireViewById(root, R.id.fillButton)
    val clearButton: Button = ViewCompat.requireViewById(root, R.id.clearButton)
    val resetButton: Button = ViewCompat.requireViewById(root, R.id.resetButton)
    val infoButton: Button = ViewCompat.requireViewById(root, R.id.infoButton)
    val counterText: TextView = ViewCompat.requireViewById(root, R.id.counterText)
    val progressBar: ProgressBar = ViewCompat.requireViewById(root, R.id.progressBar)
    val contextView: View = ViewCompat.requireViewById(root, R.id.contextView)

    companion object {
        // Inflates without a parent, so the caller must attach the root, for example through
        // setContentView.
        fun inflate(inflater: LayoutInflater) = FillMemoryBinding(inflater.inflate(R.layout.fill_memory, null, false))
    }
}
