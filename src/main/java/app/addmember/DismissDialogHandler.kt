/*
 * Dismisses the DialogInterface it receives; AlertInitializer installs it as onDismiss.
 */
package app.addmember

import android.content.DialogInterface

object DismissDialogHandler : (DialogInterface) -> Unit {
    override fun invoke(p1: DialogInterface) {
        p1.dismiss()
    }
}
