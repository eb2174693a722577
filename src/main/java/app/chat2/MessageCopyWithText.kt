/*
 * Returns a copy of the stored message carrying the input as its text.
 */
package app.chat2

import app.model.Message2

class MessageCopyWithText(private val message: Message2) : (String) -> Any {
    override fun invoke(it: String): Any {
        return message.copy(message = it)
    }
}
