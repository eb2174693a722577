package app.entity

import app.model.Channel

/** A row of the shown-channel list; toModel gives the channel it shows. */
class ChannelListItem(private val channel: Channel) {
    fun toModel(): Channel = channel
}
