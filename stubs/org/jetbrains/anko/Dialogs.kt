package org.jetbrains.anko

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface

/*
 * Stand-in for Anko's alert dialogs (org.jetbrains.anko, which no registry serves): a message
 * dialog on the platform AlertDialog.Builder, as Anko's AndroidAlertBuilder builds it.
 */

interface AlertBuilder<out D : DialogInterface> {
    fun onCancelled(handler: (DialogInterface) -> Unit)
    fun show(): D
}

class AndroidAlertBuilder(ctx: Context) : AlertBuilder<AlertDialog> {
    val builder = AlertDialog.Builder(ctx)

    override fun onCancelled(handler: (DialogInterface) -> Unit) {
        builder.setOnCancelListener(handler)
    }

    override fun show(): AlertDialog = builder.show()
}

fun Context.alert(
    message: CharSequence,
    title: CharSequence? = null,
    init: (AlertBuilder<DialogInterface>.() -> Unit)? = null,
): AlertBuilder<DialogInterface> = AndroidAlertBuilder(this).apply {
    if (title != null) builder.setTitle(title)
    builder.setMessage(message)
    init?.invoke(this)
}
