package channel

import app.model.ChannelDetail

/**
 * Pairs the enabled flag with its channel details. The list may be empty.
 */
class ChannelDetailsHolder(val enabled: Boolean, val channelDetails: List<ChannelDetail>)
