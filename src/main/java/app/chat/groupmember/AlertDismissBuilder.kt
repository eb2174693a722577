/*
 * Configures an Anko alert builder so that cancelling the dialog runs DismissDialogAction, which
 * dismisses it.
 */
package app.chat.groupmember

import android.content.DialogInterface
import org.jetbrains.anko.AlertBuilder

object AlertDismissBuilder : ((AlertBuilder<DialogInterface>) -> Unit) {

    override fun invoke(builder: AlertBuilder<DialogInterface>) {
        builder.onCancelled(DismissDialogAction)
    }
}
