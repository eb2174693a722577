package dialog

import android.content.Context
import app.selection.AlertDialog2
import id.co.velrotro.app.R

/** Asks before a blocked contact is unblocked; [onConfirm] runs when the user agrees. */
class UnblockDialog(private val context: Context, private val onConfirm: () -> Unit) {
    fun show() {
        AlertDialog2(context) {
            message = context.getString(R.string.AlertsContent_UnblockConfirm)
            positiveText = context.getString(R.string.Btn_Unblock)
            onPositive = { dialog ->
                dialog.dismiss()
                onConfirm()
            }
            showNegativeButton = true
        }.show()
    }
}
