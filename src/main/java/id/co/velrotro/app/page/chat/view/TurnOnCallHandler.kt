/*
 * When the dialog's positive button fires, this turns on calling for the current chat room. It
 * calls enableCall with the room's distinct type id and runs CallEnabledUpdate on completion.
 * Start, failure, success and finish are reported to the chat view model on the main thread.
 */
package id.co.velrotro.app.page.chat.view

import chatroom.ChatViewModelActions
import chatroom.TurnOnCallFailed
import chatroom.TurnOnCallStarted
import chatroom.TurnOnCallSucceeded
import data.CallEnabledUpdate
import app.selection.AlertDialog2 as AppAlertDialog
import app.action.addToViewModelComposite
import io.reactivex.rxkotlin.subscribeBy
import schedulers.UiSchedulers

class TurnOnCallHandler(private val activity: ChatActivity) : (AppAlertDialog) -> Unit {
    override fun invoke(alertDialog: AppAlertDialog) {
        activity.run {
            val chatViewModel = chatViewModel
            // Requires a current chat room; a channel without a distinct type throws before any
            // request is made.
            val channel = chatViewModel.currentChatRoomLive.value!!
            val repository = chatViewModel.strangerRepository
            val channelType = channel.distinctType()
                ?: throw Exception("channel type is not distinct")
            val turnOnCall = repository.api
                .enableCall(channelType.id)
                .doOnComplete(CallEnabledUpdate(repository, channel, channelType))
                .observeOn(UiSchedulers.mainThread())
            turnOnCall
                .doOnSubscribe(TurnOnCallStarted(chatViewModel))
                .doFinally(ChatViewModelActions(chatViewModel, 1))
                .subscribeBy(
                    TurnOnCallFailed(chatViewModel),
                    TurnOnCallSucceeded(chatViewModel)
                )
                .addToViewModelComposite(chatViewModel)
        }
    }
}
