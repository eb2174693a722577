package app.repository

import app.model.Message2
import notification.NotificationTarget

interface MessageStatusListener {
    fun onMessageStatusUpdate(messageStatus: Message2, strokeWeight: NotificationTarget.Channel)
    fun onMessagesRead(messageRead: Message2)
    /**
     * learningId is nullable; the other two callbacks take no nullable arguments.
     */
    fun onUserStatusUpdate(userStatus: String, learningId: Long?, email: NotificationTarget.Channel)
}
