package chat.message

/** What happened to a stored message, for ChatService.applyMessageEvent. */
enum class MessageEvent {
    /** The message was read: its read flag is set. */
    Read,
}
