package app.chat2

import app.model.Contact
import kotlin.jvm.internal.Lambda

class ExtractContactId(val contactSource: OfficialAccountContext) : Lambda<Any?>(1), Function1<Any?, Any?> {
    override operator fun invoke(p1: Any?): Any? {
        // Input must be a Contact; returns findAccount's result, not the bare userId.
        return contactSource.officialAccountRepository.fetchRemoteItem((p1 as Contact).userId)
    }
}
