/*
 * Fetches the followers of the received contact's userId and passes that result to rv.s_2 with a
 * mapper that holds the same contact.
 */
package app.chat2

import app.model.Contact

class ContactLookupFlow(val owner: UsernameValidator) : Function1<Contact, Any?> {
    override fun invoke(contact: Contact): Any? {
        val followers = owner.contactInfoUseCase.userRepository.fetchFollowers(contact.userId)
        val mapper = MapperAdapter<List<Contact>, Contact>(19, ContactResultMapper(contact))
        return rv.s_2(followers, mapper)
    }
}
