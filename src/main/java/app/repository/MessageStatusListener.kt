/*
 * Declares three callbacks about sent messages; the first two also receive a
 * NotificationTarget.ChannelTarget.
 */
package app.repository

import app.model.Message2
import notification.NotificationTarget

/** Hears the status of sent messages. */
interface MessageStatusListener {
    fun onMessageStatus(message: Message2, target: NotificationTarget.ChannelTarget)
    /**
     * replyMessageId is nullable.
     */
    fun onUserStatus(messageType: String, replyMessageId: Long?, target: NotificationTarget.ChannelTarget)
    fun onMessageRead(message: Message2)
}
