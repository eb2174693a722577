/*
 * Wraps ApiChannel.toChannel() as a function object, usable wherever an ApiChannel-to-Channel
 * mapper is expected.
 */
package app.mapper

import app.model.Channel
import id.co.velrotro.app.data.remote.response.ApiChannel

object ChannelMapper2 : (ApiChannel) -> Channel {
    override fun invoke(channel: ApiChannel): Channel {

        return channel.toChannel()
    }

}
