package app.mapper

import id.co.velrotro.app.data.remote.response.ApiMessage

/**
 * The forwarded copies as the server stored them.
 */
object ForwardedMessagesMapper : (Any) -> Any {
    override fun invoke(response: Any): Any = (response as List<*>).map { (it as ApiMessage).toMessage() }
}
