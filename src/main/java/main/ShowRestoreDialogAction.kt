/*
 * Dialog callback that opens a new restore message dialog and ignores the dialog that triggered
 * it.
 */
package main

import id.co.velrotro.app.page.main.MainActivity
import app.restore.RestoreMessageFragment
import app.selection.AlertDialog2

class ShowRestoreDialogAction(
    private val activity: MainActivity
) : (AlertDialog2) -> Unit {

    override fun invoke(dialog: AlertDialog2) {
        // The class's simple name is used as the fragment tag.
        RestoreMessageFragment().show(activity.supportFragmentManager, RestoreMessageFragment::class.java.simpleName)
    }
}
