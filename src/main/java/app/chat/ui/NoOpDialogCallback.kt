/*
 * A dialog callback that takes an AlertDialog2 and does nothing.
 */
package app.chat.ui

import app.selection.AlertDialog2
import kotlin.jvm.internal.Lambda

object NoOpDialogCallback : Lambda<Unit>(1), (AlertDialog2) -> Unit {
    override fun invoke(it: AlertDialog2) {}
}
