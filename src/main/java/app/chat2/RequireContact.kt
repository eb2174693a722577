package app.chat2

import app.model.Contact
import id.co.velrotro.domain.model.exception.NoContactsException
import kotlin.jvm.internal.Lambda

class RequireContact(val expectedId: Int, val contactStore: ContactInfoUseCase) : Lambda<Any?>(1), Function1<Any?, Any?> {
    override operator fun invoke(p1: Any?): Any? {
        val id = (p1 as Contact).userId
        // -1 accepts any contact; otherwise a different userId throws before anything is saved.
        if (expectedId != -1 && id != expectedId) throw NoContactsException()

        contactStore.chatRepository.saveContact(p1)

        return id
    }
}
