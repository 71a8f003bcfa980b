// Short name for material-dialogs' MaterialDialog: d title, b icon, c positive button, g its config,
// l its layout (contentLayout.b adds the custom view), a() no auto-dismiss.
package k2

import android.content.Context
import android.view.View
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.internal.message.DialogContentLayout

class d_2(context: Context) {
    val dialog = MaterialDialog(context)
    val g: MutableMap<String, Any> get() = dialog.config
    val l = Layout(Content(dialog.view.contentLayout))

    fun a() {
        dialog.noAutoDismiss()
    }

    fun show() = dialog.show()

    fun dismiss() = dialog.dismiss()

    class Layout(val contentLayout: Content)

    class Content(private val layout: DialogContentLayout) {
        val customView: View? get() = layout.customView

        fun b(res: Int?, view: View?, scrollable: Boolean, noVerticalPadding: Boolean, horizontalPadding: Boolean): View =
            layout.addCustomView(res, view, scrollable, noVerticalPadding, horizontalPadding)
    }

    companion object {
        fun d(dialog: d_2, res: Int) = dialog.dialog.title(res)

        fun b(dialog: d_2, res: Int) = dialog.dialog.icon(res)

        fun c(dialog: d_2, res: Int, click: (d_2) -> Unit) = dialog.dialog.positiveButton(res) { click(dialog) }
    }
}
