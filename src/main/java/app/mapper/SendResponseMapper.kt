package app.mapper

import id.co.velrotro.app.data.remote.response.ApiMessage

/**
 * The message as the server stored it after sending.
 */
object SendResponseMapper : (Any) -> Any {
    override fun invoke(response: Any): Any = (response as ApiMessage).toMessage()
}
