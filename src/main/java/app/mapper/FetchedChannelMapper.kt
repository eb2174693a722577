package app.mapper

import id.co.velrotro.app.data.remote.response.ApiChannel

/**
 * The channel as the server sends it, as a domain channel.
 */
object FetchedChannelMapper : (Any) -> Any {
    override fun invoke(response: Any): Any = (response as ApiChannel).toChannel()
}
