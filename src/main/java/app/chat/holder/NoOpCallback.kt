/*
 * Accepts an AlertDialog2 and does nothing, for slots that need a callback.
 */
package app.chat.holder

import app.selection.AlertDialog2

/**
 * Stub
 */
@Suppress("kotlin:S1186")
object NoOpCallback : (AlertDialog2) -> Unit {
    override fun invoke(it: AlertDialog2) {
        // NO-OP
    }
}
