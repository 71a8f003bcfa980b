package f3

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import com.ralveto.libmemory.R

/** The views of R.layout.fill_memory; the nullable ones exist in some of its variants only. */
class FillMemoryBinding(val root: View) {
    val panel: View? = root.findViewById(R.id.panel)
    val statusText: TextView? = root.findViewById(R.id.statusText)
    val loadingView: View? = root.findViewById(R.id.loadingView)
    val nativeAd: ViewGroup? = root.findViewById(R.id.nativeAd)
    val extraView: View? = root.findViewById(R.id.extraView)
    val bannerContainer: ViewGroup = root.findViewById(R.id.bannerContainer)
    val startButton: Button = root.findViewById(R.id.startButton)
    val stopButton: Button = root.findViewById(R.id.stopButton)
    val freeButton: Button = root.findViewById(R.id.freeButton)
    val fillButton: Button = root.findViewById(R.id.fillButton)
    val clearButton: Button = root.findViewById(R.id.clearButton)
    val resetButton: Button = root.findViewById(R.id.resetButton)
    val infoButton: Button = root.findViewById(R.id.infoButton)
    val counterText: TextView = root.findViewById(R.id.counterText)
    val progressBar: ProgressBar = root.findViewById(R.id.progressBar)
    val contextView: View = root.findViewById(R.id.contextView)

    companion object {
        fun inflate(inflater: LayoutInflater) = FillMemoryBinding(inflater.inflate(R.layout.fill_memory, null, false))
    }
}
