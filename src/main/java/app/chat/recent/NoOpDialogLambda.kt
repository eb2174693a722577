package app.chat.recent

import app.selection.AlertDialog2

/** No-op `onDismiss` for the forward-limit alert of the share screen. */
object NoOpDialogLambda : Function1<AlertDialog2, Unit> {
    /**
     * Needs no action, because ShareListHandler has already unselected the extra channel.
     */
    override fun invoke(it: AlertDialog2) {
    }
}
