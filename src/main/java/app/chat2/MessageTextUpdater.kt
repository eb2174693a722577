/*
 * Copies the captured message, replacing only its text with the given string.
 */
package app.chat2

import app.model.Message2

class MessageTextUpdater(
    val message: Message2,
) : (String) -> Message2 {
    override fun invoke(text: String): Message2 = message.copy(message = text)
}
