package app.chat.ui

import app.action.getThemeColor
import app.model.Message2
import app.selection.AlertDialog2
import id.co.velrotro.app.R
import id.co.velrotro.app.page.chat.view.ChatActivity

/**
 * Fills the delete choice for the user's own recent messages: confirming deletes them for
 * everyone in the room, the other button deletes them for this user only.
 */
class DeleteMessagesDialogAction(
    val activity: ChatActivity,
    val messages: List<Message2>,
) : (AlertDialog2.DialogParams) -> Unit {
    override fun invoke(params: AlertDialog2.DialogParams) {
        params.message = activity.getString(R.string.AlertsContent_DeleteMsg)
        params.isCancelable = true
        params.positiveText = activity.getString(R.string.Btn_DeleteForEveryone)
        params.positiveColor = getThemeColor(activity, R.attr.alertErrorRed)
        params.onPositive = { activity.mainViewModel.deleteMessagesForEveryone(activity.chatRoomInfo.channelId, messages) }
        params.dismissOnPositive = true
        params.negativeText = activity.getString(R.string.Btn_DeleteForMe)
        params.onNegative = GetMessageByClientIdTask(activity, messages)
    }
}
