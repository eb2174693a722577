package app.chat2

import app.repository.CacheStore
import app.repository.ChatService
import app.repository.EventTracker
import app.repository.FileService
import app.repository.MediaService
import app.repository.UserService

/**
 * The stores that sending, uploading and retrying chat messages work through, under the names the
 * chat engine's steps read them by.
 */
class ChatRepository(
    val chatService: ChatService,
    val userRepository: UserService,
    val transferRepository: CacheStore,
    val imageRepository: MediaService,
    val videoRepository: FileService,
    val retryRepository: EventTracker,
)
