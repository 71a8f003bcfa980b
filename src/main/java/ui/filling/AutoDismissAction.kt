package ui.filling

/**
 * Closes the dialog, destroys the shown ad and requests a new one.
 */
class AutoDismissAction(private val owner: FillingDialog) : () -> Unit {
    override fun invoke() {
        this.owner.log.logInfo("FILLING_DIALOG_AUTODISMISS")
        this.owner.dialog?.dismiss()
        this.owner.nativeAd?.a()
        this.owner.nativeAd = null
        this.owner.load(owner.activity)
    }
}
