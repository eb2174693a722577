package app.chat2

import app.model.Contact
import kotlin.jvm.internal.Lambda

class StoreContact(val contactStore: ContactInfoUseCase) : Lambda<Any?>(1), Function1<Any?, Any?> {
    override operator fun invoke(p1: Any?): Any? {
        // Passes the input through unchanged after saving it as a Contact.
        return p1.also { contactStore.chatRepository.saveContact(it as Contact) }
    }
}
