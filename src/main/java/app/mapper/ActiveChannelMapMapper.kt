/*
 * Maps each active channel's id to its last message id; if an id repeats, the channel that comes
 * last in the list wins.
 */
package app.mapper

import id.co.velrotro.app.data.remote.response.channel.ApiActiveChannel

object ActiveChannelMapMapper : (List<ApiActiveChannel>) -> Map<Int, Long?> {
    override fun invoke(channels: List<ApiActiveChannel>): Map<Int, Long?> {
        return channels.associateBy({ it.id }, { it.lastMessageId })
    }
}
