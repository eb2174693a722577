package app.contact.list

import app.selection.AlertDialog2

/**
 * Used as the limit alert's positive-button action.
 */
internal object DismissHandler : (AlertDialog2) -> Unit {
    override fun invoke(p1: AlertDialog2) {
        // Closing the limit alert needs no further action.
    }
}
