/*
 * Dialog callback that finishes its held edit activity when invoked, ignoring the dialog argument.
 */
package app.lifestyle.wiring

import app.selection.AlertDialog2

import id.co.velrotro.app.page.main.lifestyle.edit.EditLifeStylePostActivity

class FinishActivityAction(private val activity: EditLifeStylePostActivity) : (AlertDialog2) -> Unit {
    override fun invoke(it: AlertDialog2) {
        activity.finish()
    }
}
