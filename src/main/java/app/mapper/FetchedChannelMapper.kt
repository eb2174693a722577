package app.mapper

import id.co.velrotro.app.data.remote.response.ApiChannel

/**
 * The channel as the server sends it, as a domain channel.
 */
object FetchedChannelMapper : (Any) -> app.model.Channel {
    override fun invoke(response: Any): app.model.Channel = (response as ApiChannel).toChannel()
}
