package app.chat.ui

import app.selection.AlertDialog3

/**
 * Lambda that ignores the dialog it is given.
 */
object NoOpConsumer : (AlertDialog3) -> Unit {
    /**
     * Returns without touching the dialog, for callers that need a callback but no action.
     */
    override fun invoke(dialog: AlertDialog3) = Unit
}
