package app.chat.socket

/** The link-preview source of lifestyle posts; the app module holds one instance for PostUseCase. */
class ChatSocket
