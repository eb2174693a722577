package app.chat2

import app.model.ChannelDetail
import app.model.User

/** Keeps the fetched user among the stored members of each channel found for them. */
class ProfilePairCombiner(private val owner: MessageUseCase, private val index: Int) : (Any?, Any?) -> Any? {
    override fun invoke(profile: Any?, channels: Any?): Any? {
        val user = profile as User
        for (channel in channels as List<*>) {
            channel as ChannelDetail
            owner.chatRepository.updateChannelMembers(channel.channelId, (channel.userIds + user.id).distinct())
        }
        return Unit
    }
}
