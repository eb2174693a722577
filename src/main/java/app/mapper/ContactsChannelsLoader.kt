package app.mapper

import app.model.Contact
import id.co.velrotro.app.repository.ChatRepositoryImpl
import io.reactivex.Flowable

/**
 * Watches the direct channels of the listed contacts, paired with the contacts.
 */
class ContactsChannelsLoader(private val repository: ChatRepositoryImpl) : (Any) -> Flowable<Any> {
    override fun invoke(contacts: Any): Flowable<Any> {
        val ids = (contacts as List<*>).map { (it as Contact).userId }
        return repository.channelDao.observeChannelsByDistinctUser(ids).map { Pair(contacts, it) }
    }
}
