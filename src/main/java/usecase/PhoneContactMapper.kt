package usecase

import app.chat2.ContactInfoUseCase
import app.model.Contact
import id.co.velrotro.domain.model.exception.NoContactsException
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function

/**
 * The user id of the contact with [phone]: looked up among the friends first, else on the server,
 * whom the store then keeps as a contact (as the profile reads its user from the store). A number
 * that belongs to no user fails with NoContactsException.
 */
class PhoneContactMapper(
    private val userId: Int,
    private val useCase: ContactInfoUseCase,
    private val phone: String
) : Function<List<Contact>, SingleSource<Int>> {
    override fun apply(contacts: List<Contact>): Single<Int> {
        val friend = contacts.firstOrNull { it.phone == phone }
        return if (friend != null) Single.just(friend.userId)
        else useCase.userRepository.addFriendByPhone(phone)
            .flatMap { found -> useCase.userRepository.saveFriends(listOf(found.toContact(phone))).toSingleDefault(found.userId) }
            .onErrorResumeNext { Single.error(if (userId == -1) NoContactsException() else it) }
    }
}
