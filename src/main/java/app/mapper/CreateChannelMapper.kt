/*
 * Converts an ApiCreateChannel response into the CreateChannel model through toCreateChannel.
 */
package app.mapper

import app.model.CreateChannel
import id.co.velrotro.app.data.remote.response.ApiCreateChannel

object CreateChannelMapper : Function1<ApiCreateChannel, CreateChannel> {
    override fun invoke(channel: ApiCreateChannel) = channel.toCreateChannel()
}
