package app.chat.ui

import id.co.velrotro.app.page.chat.view.ChatActivity

/** The room's channel id: attachments can be picked once the room has a channel on the server (an id above 0). */
class AttachmentBinder(private val activity: ChatActivity) : (Any?) -> Any? {
    override fun invoke(channelId: Any?): Any? {
        activity.binding.attachButton.isEnabled = (channelId as? Int ?: 0) > 0
        return channelId
    }
}
