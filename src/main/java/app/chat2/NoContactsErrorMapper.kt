/*
 * Recovers from NoContactsException by emitting ContactEntry.Empty; every other error goes out
 * again as a failing Single, so that one case is the only error absorbed.
 */
package app.chat2

import app.model.ContactEntry
import io.reactivex.Single
import io.reactivex.SingleSource
import id.co.velrotro.domain.model.exception.NoContactsException

object NoContactsErrorMapper : Function1<Throwable, SingleSource<ContactEntry>> {
    override fun invoke(e: Throwable): SingleSource<ContactEntry> {
        return if (e is NoContactsException)
            Single.just(ContactEntry.Empty)
        else
            Single.error(e)
    }
}
