package app.mapper

import app.model.Contact
import id.co.velrotro.app.repository.ChatRepositoryImpl
import io.reactivex.Flowable

/**
 * Watches the users of the listed contacts, so each contact row follows their status.
 */
class ContactsStatusLoader(private val repository: ChatRepositoryImpl) : (Any) -> Flowable<Any> {
    override fun invoke(pair: Any): Flowable<Any> {
        val (contacts, channels) = pair as Pair<*, *>
        val ids = (contacts as List<*>).map { (it as Contact).userId }
        return repository.userRepository.observeUsers(ids)
            .map { users -> contacts.map { c -> ContactListRow(c as Contact, users.find { it.userId == c.userId }) } }
    }
}
