package app.chat2

import app.repository.ChatService
import app.repository.StickerStore
import app.repository.UserService

/** The stores that searching, saving and syncing chats work through. */
class ChatController2(
    val chatRepository: ChatService,
    val userRepository: UserService,
    val stickerRepository: StickerStore,
)
