package ly.img.android.lannovo.ui.widgets

import android.content.Context
import android.view.View

/** An editor alert: a [ConfirmCancelDialog] with the platform's OK and Cancel, whose answer goes to [callback]. */
class AlertDialogBuilder(private val context: Context) {

    var callback: FunctionCallbackHolder? = null

    fun show(title: String?, message: String?, anchor: View) {
        ConfirmCancelDialog(context).also {
            it.callback = callback
            it.show(anchor, title, message, null, null)
        }
    }
}
