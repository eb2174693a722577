package usecases

import app.chat2.MessageUseCase
import app.model.Channel
import app.model.Contact
import app.model.JoinChannel as JoinChannelResult
import app.repository.ChatService
import io.reactivex.Single

// The steps of adding the chosen contacts to a group: the stored group, its current members, the
// join request, then the new members' profiles.

/** The stored group channels, where the add-member steps start. */
class GroupChannelStore(private val chatRepository: ChatService) {
    fun getChannels(): Single<*> = chatRepository.getGroupChannels()
}

/** The room's store of group channels. */
val MessageUseCase.channelRepository: GroupChannelStore get() = GroupChannelStore(chatRepository)

/** The stored group channels as a list of channels. */
object ChannelsMapper : (Any?) -> Any? {
    override fun invoke(channels: Any?): Any? = (channels as List<*>).filterIsInstance<Channel>()
}

/** The member ids of the group the contacts are added to (none while it is not stored). */
class ChannelMembersFunction(private val useCase: MessageUseCase, private val channelId: Int) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(channels: Any?): Any? =
        Single.just((channels as List<Channel>).firstOrNull { it.channelId == channelId }?.userIds ?: emptyList())
}

/** Keeps in [addedUserIds] the chosen users who are not members yet. */
class NewMemberCollector(private val addedUserIds: ArrayList<Int>, private val userIds: List<Int>) : (Any?) -> Unit {
    override fun invoke(memberIds: Any?) {
        val members = memberIds as List<*>
        addedUserIds.addAll(userIds.filter { it !in members })
    }
}

/** Asks the server to have the chosen users join the group, on behalf of the signed-in user. */
class AddMembersFunction(
    private val channelId: Int,
    private val useCase: MessageUseCase,
    private val userIds: List<Int>,
) : (Any?) -> Any? {
    override fun invoke(memberIds: Any?): Any? {
        val user = useCase.userRepository.getCachedUser()
        val me = Contact(user.id, 1, 0, 0, java.util.Date(), java.util.Date(), user.phone, user.nickname,
            user.avatarUrl, user.username, app.model.ValueCode.FirstValueCode)
        return useCase.chatRepository.joinChannel(channelId, me, userIds)
    }
}

/** After the join, the profiles of the members who were new are fetched and stored; the join result goes on. */
class MemberSyncFunction(
    private val channelId: Int,
    private val useCase: MessageUseCase,
    private val addedUserIds: List<Int>,
) : (Any?) -> Single<JoinChannelResult> {
    override fun invoke(result: Any?): Single<JoinChannelResult> {
        val joined = result as JoinChannelResult
        return if (addedUserIds.isEmpty()) Single.just(joined)
        else useCase.userRepository.fetchUsers(addedUserIds).map { joined }
    }
}
