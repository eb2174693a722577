/*
 * Dialog action that ignores its dialog argument and opens the app settings through the held
 * context.
 */
package scan

import android.content.Context
import app.selection.AlertDialog2
import app.utils.openAppSettings

class DialogContextAction(private val context: Context): (AlertDialog2) -> Unit {
    override fun invoke(dialog: AlertDialog2) {
        context.openAppSettings()
    }
}
