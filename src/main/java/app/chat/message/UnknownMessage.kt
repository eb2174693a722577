package app.chat.message

/**
 * A payload that could not be parsed into a known type; json keeps the content as it came.
 */
data class UnknownMessage(val json: String) : ChatMessage()
