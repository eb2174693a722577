/*
 * Reacts to keyboard visibility in the chat screen. Hiding the keyboard shrinks the chat area.
 * Showing it scrolls the chat and asks the view model's typing repository to refresh the current
 * room.
 */
package app.chat.ui

import app.action.addToViewModelComposite
import app.callbacks2.LogRejectionAction
import app.scan.KeyboardDismisser
import id.co.velrotro.app.page.chat.view.ChatActivity
import subscribers.subscribeBy

class ChatActionCallback(private val activity: ChatActivity) : KeyboardDismisser.ColorChangeListener {
    override fun onKeyboardHidden() {
        ChatActivity.shrinkChatHeight(activity)
    }

    override fun onKeyboardShown() {
        ChatActivity.scrollChatToTop(activity)
        val viewModel = activity.mainViewModel
        val roomId = activity.getChatRoomInfo().roomId
        // The refresh subscription is added to the view model's composite, and its failures go to
        // LogRejectionAction.
        addToViewModelComposite(viewModel.typingUseCase.repository.refresh(roomId).subscribeBy(LogRejectionAction), viewModel)
    }
}
