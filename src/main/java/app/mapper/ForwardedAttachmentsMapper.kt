package app.mapper

import id.co.velrotro.app.data.remote.response.ApiMessage

/**
 * The forwarded attachments as the server stored them.
 */
object ForwardedAttachmentsMapper : (Any) -> Any {
    override fun invoke(response: Any): Any = (response as List<*>).map { (it as ApiMessage).toMessage() }
}
