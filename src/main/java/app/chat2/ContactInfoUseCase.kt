package app.chat2

import app.model.Contact
import app.model.UserSource
import app.model.ValueCode
import app.repository.ChatService
import app.repository.UserService
import io.reactivex.Single
import profile.OfficialAccountProfile
import java.util.Date

/** A contact's side of the chat engine: the user store and the chat store that hold contacts. */
class ContactInfoUseCase(val userRepository: UserService, val chatRepository: ChatService) {

    /** Adds the user with [userId] as a friend. */
    fun addContact(userId: Int) = userRepository.addFriend(userId)

    /** Whether the server holds [userId] as an approved friend of the user. */
    /**
     * Stores the official account [userId] as [info] describes it, keeping the friendship flags of
     * a contact already stored; [source] tells where [info] came from.
     */
    fun bootstrapRegularUserFromRemote(userId: Int, info: OfficialAccountProfile, source: UserSource): Single<Contact> =
        userRepository.fetchUsers(listOf(userId)).map { stored ->
            val old = stored.firstOrNull()
            Contact(
                userId, old?.isApprove ?: 0, old?.isImport ?: 0, 0, old?.approveAt ?: Date(), old?.createAt ?: Date(),
                info.phone.orEmpty(), info.nickname, info.avatarUrl.orEmpty(), info.velrotroId, ValueCode.SecondValueCode
            )
        }.flatMap { contact -> userRepository.saveFriends(listOf(contact)).toSingleDefault(contact) }

    fun isFriend(userId: Int) = userRepository.fetchFriendDetail(userId).map { it.isApproved() }

    /** The contact with [userId] as the server holds it. */
    fun getContact(userId: Int) = userRepository.fetchFriendDetail(userId)

    /** The user store that MqttClient marks contacts online and offline in. */
    val contactRepository: UserService get() = userRepository

    /** The contact checks under the name the chat room calls them by. */
    val api: ContactInfoUseCase get() = this

    /** Whether the contact [userId] is allowed to chat: the server holds them as a friend. */
    fun getContactAllowed(userId: Int) = isFriend(userId)

    /** Unblocks [userId]: the blocked list's unblock tap (BlockedContactHandler) runs it. */
    fun loadContactChannel(userId: Int) = userRepository.unblockUser(userId)
}
