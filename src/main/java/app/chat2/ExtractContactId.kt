package app.chat2

import app.model.Contact
import kotlin.jvm.internal.Lambda

class ExtractContactId(val contactSource: OfficialAccountContext) : Lambda<Any?>(1), Function1<Any?, Any?>,
    io.reactivex.functions.Function<Contact, rv.w_2<profile.OfficialAccountProfile>> {
    override fun apply(t: Contact): rv.w_2<profile.OfficialAccountProfile> =
        contactSource.officialAccountRepository.fetchRemoteItem(t.userId)

    override operator fun invoke(p1: Any?): Any? {
        // Input must be a Contact; returns findAccount's result, not the bare userId.
        return contactSource.officialAccountRepository.fetchRemoteItem((p1 as Contact).userId)
    }
}
