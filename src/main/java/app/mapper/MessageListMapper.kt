/*
 * Converts API messages to model messages, one for each, in the same order.
 */
package app.mapper

import app.model.Message
import id.co.velrotro.app.data.remote.response.ApiMessage

object MessageListMapper {
    operator fun invoke(apiMessages: List<ApiMessage>): List<Message> {
        return apiMessages.map { it.toMessage() }
    }
}
