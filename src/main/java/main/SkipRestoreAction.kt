/*
 * Dialog callback that reports a skipped restore to the activity, which handles it like a result
 * from the restore fragment.
 */
package main

import id.co.velrotro.app.page.main.MainActivity
import app.restore.RestoreResult
import app.selection.AlertDialog2

class SkipRestoreAction(
    private val activity: MainActivity
) : (AlertDialog2) -> Unit {

    override fun invoke(dialog: AlertDialog2) {
        activity.handleRestoreResult(RestoreResult.SKIPPED)
    }
}
