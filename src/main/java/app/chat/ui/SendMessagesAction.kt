/*
 * Runs when the dialog is confirmed. It hands the messages' client ids to the media service if
 * there is one. It then passes the current channel's chatUseCase.sendMessages call,
 * ShowErrorFunctionSix and TrackDeleteMessageAction to aw.d_2.d. The result is added to the view
 * model's composite, and the state holder, if any, is finished straight afterwards.
 */
package app.chat.ui

import app.action.addToViewModelComposite
import app.callbacks2.ShowErrorFunctionSix
import app.callbacks2.TrackDeleteMessageAction
import app.model.Message2
import app.selection.AlertDialog3
import id.co.velrotro.app.page.chat.view.ChatActivity
import kotlin.jvm.internal.Lambda

class SendMessagesAction(
    val activity: ChatActivity,
    val messages: List<Message2>,
) : Lambda<Unit>(1), (AlertDialog3) -> Unit {
    override fun invoke(dialog: AlertDialog3) {
        val loader = activity.mediaService
        if (loader != null) {
            val ids = messages.map { it.clientMessageId }
            loader.onMessagesLoaded(ArrayList(ids))
        }
        val vm = activity.mainViewModel
        val roomId = activity.chatRoomInfo.channelId
        aw.d_2.d(
            vm.chatUseCase.sendMessages(roomId, messages),
            ShowErrorFunctionSix(vm),
            TrackDeleteMessageAction(vm, roomId),
        ).addToViewModelComposite(vm)
        activity.stateHolder?.finish()
    }
}
