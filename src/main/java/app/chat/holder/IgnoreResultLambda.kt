/*
 * Dialog-result handler that does nothing with the result it receives.
 */
package app.chat.holder

import app.selection.AlertDialog2

object IgnoreResultLambda : (AlertDialog2) -> Unit {
    override fun invoke(result: AlertDialog2) {}
}
