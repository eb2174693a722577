package app.chat2

import app.model.Message2

/**
 * Returns a copy of the stored message with its text replaced; the original is unchanged.
 */
class WithTextCopier(private val message: Message2) : Function1<String, Message2> {
    override fun invoke(text: String): Message2 = message.copy(message = text)
}
