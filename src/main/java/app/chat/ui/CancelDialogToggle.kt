package app.chat.ui

import android.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import app.listeners.ClickListener
import id.co.velrotro.app.R
import id.co.velrotro.app.page.chat.view.ChatActivity
import kotlin.jvm.internal.Lambda

/**
 * Shows a new "processing" dialog with a cancel button when the observed flag is true,
 * and dismisses it when the flag is false.
 */
internal class CancelDialogToggle(
    private val activity: ChatActivity,
) : Lambda<Unit>(1), (Boolean) -> Unit {

    override fun invoke(p1: Boolean) {
        if (p1) {
            // A new dialog is built on every true value and replaces confirmDialog, so a false
            // value dismisses only the latest one.
            val builder = AlertDialog.Builder(activity)
            val inflate = activity.layoutInflater.inflate(R.layout.dialog_cancel, null)
            builder.setView(inflate)
            // Back presses do not close it; only the cancel button or a false value does.
            builder.setCancelable(false)
            activity.confirmDialog = builder.create()
            inflate.findViewById<AppCompatTextView>(R.id.textDoing).setText(activity.getString(R.string.String_Processing))
            val cancel = inflate.findViewById<AppCompatTextView>(R.id.textCancel)
            cancel.setAllCaps(true)
            cancel.setOnClickListener(ClickListener(2, activity))
            activity.confirmDialog?.show()
        } else {
            activity.confirmDialog?.dismiss()
        }
    }
}
