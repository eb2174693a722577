/*
 * Converts a single API message into the Message2 model through toMessage.
 */
package app.mapper

import app.model.Message2
import id.co.velrotro.app.data.remote.response.ApiMessage

object MessageMapper2 : (ApiMessage) -> Message2 {
    override fun invoke(apiMessage: ApiMessage): Message2 =
        apiMessage.toMessage()
}
