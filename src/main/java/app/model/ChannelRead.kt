package app.model

/** Whether no message of the channel waits unread. */
val Channel.isRead: Boolean get() = tempUnreadCount == 0
