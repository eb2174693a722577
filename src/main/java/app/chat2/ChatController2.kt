package app.chat2

/**
 * The message use case under the name that its searching, saving and syncing steps take it by:
 * MessageUseCase and MessageSender hand it to them.
 */
typealias ChatController2 = MessageUseCase
