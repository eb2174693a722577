/*
 * Builds the "unable to open file" dialog as a cancelable prompt. Save runs SaveFileAction for
 * this file, and OK is bound to NoOpDialogCallback.
 */
package app.chat.ui

import app.selection.AlertDialog2
import app.model.FileInfo
import id.co.velrotro.app.R
import id.co.velrotro.app.page.chat.view.ChatActivity

class AlertDialogConfigurer(val activity: ChatActivity, val fileInfo: FileInfo) : (AlertDialog2.DialogParams) -> Unit {
    override fun invoke(params: AlertDialog2.DialogParams) = with(params) {
        message = activity.getString(R.string.AlertsContent_UnableOpenFile)
        cancelable = true
        positiveText = activity.getString(R.string.Btn_Save)
        positiveListener = SaveFileAction(activity, fileInfo)
        negativeText = activity.getString(R.string.AlertsBtn_Ok)
        negativeListener = NoOpDialogCallback
        // The block has to end in Unit so that invoke matches the (DialogParams) -> Unit function
        // type it overrides.
        Unit
    }
}
