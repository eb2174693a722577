/*
 * Shows a single reusable saving dialog while the flag is true and hides it when false; the dialog
 * is kept on the activity between calls.
 */
package app.chat.ui

import android.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import app.listeners.ClickHandler
import id.co.velrotro.app.R
import id.co.velrotro.app.page.chat.view.ChatActivity
import kotlin.jvm.internal.Lambda

/**
 * Shows the "saving" dialog when the observed flag is true and dismisses it when false.
 */
internal class SavingDialogToggle(
    private val activity: ChatActivity,
) : Lambda<Unit>(1), (Boolean) -> Unit {

    override fun invoke(p1: Boolean) {
        if (p1) {
            // lazily create the alert dialog
            if (activity.alertDialog == null) {
                // Built only once; a later true value reuses the same dialog and its cancel
                // handler.
                val builder = AlertDialog.Builder(activity)
                val inflate = activity.layoutInflater.inflate(R.layout.dialog_cancel, null)
                builder.setView(inflate)
                builder.setCancelable(false)
                // Stored before the views are filled, so the field is set even if the lookups
                // below fail.
                activity.alertDialog = builder.create()
                inflate.findViewById<AppCompatTextView>(R.id.textDoing).setText(activity.getString(R.string.AlertsContent_Saving))
                val cancel = inflate.findViewById<AppCompatTextView>(R.id.textCancel)
                cancel.setAllCaps(true)
                cancel.setOnClickListener(ClickHandler(6, activity))
            }
            activity.alertDialog?.show()
        } else {
            // Dismissal keeps the dialog for reuse; if it was never created, this does nothing.
            activity.alertDialog?.dismiss()
        }
    }
}
