// Short name for material-dialogs' lifecycleOwner extension: the dialog is dismissed with its owner.
package a

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import k2.d_2

object a_2 {
    fun b(dialog: d_2, owner: Activity?) = dialog.dialog.lifecycleOwner(owner as? LifecycleOwner)
}
