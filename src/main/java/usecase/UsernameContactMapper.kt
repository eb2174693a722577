package usecase

import app.chat2.ContactInfoUseCase
import app.model.Contact
import id.co.velrotro.domain.model.exception.NoContactsException
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function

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
            found.firstOrNull { it.velrotroId == username }?.id ?: throw NoContactsException()
        }
    }
}
