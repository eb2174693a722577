package app.chat2

import app.repository.ChatService
import app.repository.EventTracker

/** The stores that restoring and syncing channels work through. */
class ChannelSyncer(
    val chatRepository: ChatService,
    val chatService: ChatService,
    val eventTracker: EventTracker,
)
