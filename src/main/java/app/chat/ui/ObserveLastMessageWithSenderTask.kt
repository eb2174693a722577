package app.chat.ui

import id.co.velrotro.app.page.chat.view.ChatActivity

/** The room's video call button, once the contact is known not to be blocked: a video call is dialled. */
class ObserveLastMessageWithSenderTask(private val activity: ChatActivity) : () -> Unit {
    override fun invoke() = activity.startCall(true)
}
