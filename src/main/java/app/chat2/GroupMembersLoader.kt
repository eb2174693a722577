package app.chat2

import app.model.Channel
import app.model.Contact
import io.reactivex.Single
import io.reactivex.functions.Function

/** Finds the group [channelId] among the stored channels and loads its members' profiles. */
class GroupMembersLoader(private val repository: MessageUseCase, private val channelId: Int) :
    Function<List<Channel>, Single<List<Contact>>> {
    override fun apply(channels: List<Channel>): Single<List<Contact>> {
        val channel = channels.first { it.channelId == channelId }
        return repository.userRepository.fetchUsers(channel.userIds)
    }
}
