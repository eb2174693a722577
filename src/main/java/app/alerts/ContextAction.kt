/*
 * Dialog action that ignores the dialog it gets and calls IntentHelper.launch with the stored
 * context.
 */
package app.alerts

import android.content.Context
import app.selection.AlertDialog2
import app.utils.IntentHelper

class ContextAction(
    private val context: Context
) : Function1<AlertDialog2, Unit> {

    override fun invoke(dialog: AlertDialog2) {
        IntentHelper.launch(context)
    }
}
