package app.chatlist

import app.selection.AlertDialog2

/**
 * Stateless and shared, so every confirmation dialog reuses this single instance.
 */
internal object EmptyAlertActionLambda : Function1<AlertDialog2, Unit> {
    override fun invoke(dialog: AlertDialog2) {
        // Cancelling needs no further action
    }
}
