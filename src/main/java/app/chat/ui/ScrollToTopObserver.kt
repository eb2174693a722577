/*
 * Jumps the requests list to its first item without animation on every emission, whatever the
 * boolean's value.
 */
package app.chat.ui

import id.co.velrotro.app.page.chat.view.RequestMessagesActivity

class ScrollToTopObserver(private val activity: RequestMessagesActivity) : (Boolean) -> Unit {

    override fun invoke(value: Boolean) {
        activity.binding.recyclerViewChatList.scrollToPosition(0)
    }
}
