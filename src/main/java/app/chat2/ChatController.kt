package app.chat2

/**
 * The chat interactor under the name that its user steps take it by: EmailVerifyStatusLoader hands
 * its ChatInteractor to RoomSaver, and the feed reads the current user from it.
 */
typealias ChatController = ChatInteractor
