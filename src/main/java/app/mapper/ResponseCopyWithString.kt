/*
 * Returns a copy of the held message with its body replaced by the given string.
 */
package app.mapper

import app.model.Message

class ResponseCopyWithString(private val response: Message) :
    Function1<String, Message> {
    override fun invoke(p1: String): Message {
        return response.copy(message = p1)
    }
}
