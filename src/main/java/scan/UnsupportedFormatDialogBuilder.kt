/*
 * Fills the unsupported-format dialog's parameters: the message, an OK button label, and a
 * positive action whose click runs no code of its own.
 */
package scan

import app.selection.AlertDialog2
import id.co.velrotro.app.R

class UnsupportedFormatDialogBuilder(private val fragment: ScanFragment):(AlertDialog2.DialogParams)->Unit {
    override fun invoke(params: AlertDialog2.DialogParams) {
        with(params){
            message = fragment.getString(R.string.AlertContent_UnsupportFormat)
            positiveText = fragment.getString(R.string.AlertsBtn_Ok)
            onPositive = EmptyDialogCallback
        }
    }
}
