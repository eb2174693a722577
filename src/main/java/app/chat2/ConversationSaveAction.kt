/*
 * Stores each emitted contact through the chat repository of the given use case.
 */
package app.chat2

import app.model.Contact

class ConversationSaveAction(
    private val service: ContactInfoUseCase
) : Function1<Contact, Unit> {
    override fun invoke(it: Contact) {
        service.chatRepository.saveContact(it)
    }

}
