/*
 * Re-queries the repository for the current selection in the chat channel each time that selection
 * changes. The query runs only after the previous toolbarState subscription is disposed. Its
 * results go to DocumentListUpdater and its errors go to DocumentErrorLogger.
 */
package app.chat.ui

import app.action.addToViewModelComposite
import app.callbacks2.ConsumerDispatch
import app.callbacks2.DocumentErrorLogger
import app.callbacks2.DocumentListUpdater
import app.base.TaggedConsumerB
import app.observers.SingleResultObserver
import app.scheduling.RxSchedulers
import app.selection.SelectionModel
import id.co.velrotro.app.page.chat.view.ChatActivity

class DeleteSelectedTask(val activity: ChatActivity) : SelectionModel.Observer<String>() {
    override fun onSelectionChanged() {
        val (chatViewModel, chatRoomInfo, selectionTracker) = with(activity) {
            Triple(viewModel, getChatRoomInfo(), selectionTracker)
        }

        val channelId = chatRoomInfo.channelId
        // Copies the tracker's selection into a list, so the query works from a snapshot taken at
        // this moment.
        val items = selectionTracker.selection.toList()

        // The previous request is disposed first so that its late results cannot overwrite those
        // for the newer selection.
        chatViewModel.toolbarState?.dispose()

        val disposable = chatViewModel.chatUseCase.repository.selectionState(channelId, items)
                .observeOn(RxSchedulers.delivery())
                .subscribe(
                        ConsumerDispatch(5, DocumentListUpdater(chatViewModel)),

                        TaggedConsumerB(25, DocumentErrorLogger))
        // The subscription is tied to the view model's composite and is also kept in toolbarState,
        // so the next selection change can dispose it.
        disposable.addToViewModelComposite(chatViewModel)
        chatViewModel.toolbarState = disposable as SingleResultObserver
    }
}
