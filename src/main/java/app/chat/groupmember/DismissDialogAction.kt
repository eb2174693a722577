/*
 * Dismisses whatever dialog it is given; AlertDismissBuilder uses it as the cancel listener.
 */
package app.chat.groupmember

import android.content.DialogInterface

object DismissDialogAction : ((DialogInterface) -> Unit) {

    override fun invoke(dialog: DialogInterface) {
        dialog.dismiss()
    }
}
