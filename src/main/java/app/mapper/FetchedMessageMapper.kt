package app.mapper

import id.co.velrotro.app.data.remote.response.ApiMessage

/**
 * One message fetched from the server.
 */
object FetchedMessageMapper : (Any) -> Any {
    override fun invoke(response: Any): Any = (response as ApiMessage).toMessage()
}
