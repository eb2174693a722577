/*
 * Maps each API message to Message2 through toMessage, keeping order; an empty list stays empty.
 */
package app.mapper

import app.model.Message2
import id.co.velrotro.app.data.remote.response.ApiMessage

object ApiMessageListMapper : (List<ApiMessage>) -> List<Message2> {
    override fun invoke(list: List<ApiMessage>): List<Message2> = list.map { it.toMessage() }
}
