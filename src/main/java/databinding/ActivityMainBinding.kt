package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.ralveto.libmemory.ProgressWheel
import com.ralveto.libmemory.R

/** The views of R.layout.activity_main that the main screen uses. */
class ActivityMainBinding(val root: View) {
    val adViewContainer: FrameLayout = root.findViewById(R.id.adViewContainer)
    val btClear: Button = root.findViewById(R.id.btClear)
    val btFill10: Button = root.findViewById(R.id.btFill10)
    val btFill50: Button = root.findViewById(R.id.btFill50)
    val btFill100: Button = root.findViewById(R.id.btFill100)
    val btFill500: Button = root.findViewById(R.id.btFill500)
    val btFillFullQuick: Button = root.findViewById(R.id.btFillFullQuick)
    val btFillUntilLow: Button = root.findViewById(R.id.btFillUntilLow)
    val tvTotalValue: TextView = root.findViewById(R.id.tvTotalValue)
    val tvFreeValue: TextView = root.findViewById(R.id.tvFreeValue)
    val tvUsedValue: TextView = root.findViewById(R.id.tvUsedValue)
    val tvLowValue: TextView = root.findViewById(R.id.tvLowValue)
    val progressWheel: ProgressWheel = root.findViewById(R.id.progressWheel)
    val simpleProgressBar: ProgressBar = root.findViewById(R.id.simpleProgressBar)

    companion object {
        fun inflate(inflater: LayoutInflater) = ActivityMainBinding(inflater.inflate(R.layout.activity_main, null, false))
    }
}
