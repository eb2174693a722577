package usecase

import app.repository.MessageRepository
import app.repository.UserService

/** What the chat notifications read: the users they name and their messages. */
class NotificationUseCase(
    val repository: UserService,
    val messageRepository: MessageRepository
)
