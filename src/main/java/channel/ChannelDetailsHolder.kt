package channel

import app.model.ChannelDetail

/**
 * Pairs the enabled flag with its channel details. The list may be empty.
 */
class ChannelDetailsHolder(val enabled: Boolean, val channelDetails: List<ChannelDetail>)
{
    /** The chat the post was shared to: the first of the details. */
    val sentChannelId: Int get() = channelDetails.first().channelId
}
