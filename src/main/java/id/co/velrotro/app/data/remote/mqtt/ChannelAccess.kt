package id.co.velrotro.app.data.remote.mqtt

import app.chat2.MessageUseCase

/** JOIN_CHANNEL: the channel's member list is fetched again from the server and stored. */
internal fun MessageUseCase.fetchChannelMembers(channelId: Int) = refreshChannelMembers(channelId)
