package common

import android.widget.Button
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout

/** The intro layout's root and the two views the intro uses. */
class IntroLayoutBinding(val root: ConstraintLayout, val background: FrameLayout, val btContinue: Button)
