package usecase

import app.chat2.ContactInfoUseCase
import app.model.Contact
import id.co.velrotro.domain.model.exception.NoContactsException
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import java.util.Date

/**
 * The user id of the contact with the Velrotro id [username]: looked up among the friends first,
 * else by a user search. A name that belongs to no user fails with NoContactsException.
 */
class UsernameContactMapper(
    private val userId: Int,
    private val useCase: ContactInfoUseCase,
    private val username: String
) : Function<List<Contact>, SingleSource<Int>> {
    override fun apply(contacts: List<Contact>): Single<Int> {
        val friend = contacts.firstOrNull { it.username == username }
        return if (friend != null) Single.just(friend.userId)
        else useCase.userRepository.searchUser(username).map { found ->
            // The user found is stored as a contact (not a friend), as the phone look-ups store theirs, so the profile shows them.
            val user = found.firstOrNull { it.velrotroId == username } ?: throw NoContactsException()
            useCase.chatRepository.saveContact(Contact(user.id, 0, 0, 0, Date(), Date(), user.phone, user.nickname, user.avatarUrl,
                user.velrotroId, app.model.ValueCodeFactory.ofCode(user.userType)))
            user.id
        }
    }
}
