/*
 * Exposes ApiMessage.toMessage as a function object for mapping calls.
 */
package app.mapper

import app.model.Message2
import id.co.velrotro.app.data.remote.response.ApiMessage

object ApiMessageMapper : Function1<ApiMessage, Message2> {
    override fun invoke(p1: ApiMessage): Message2 = p1.toMessage()
}
