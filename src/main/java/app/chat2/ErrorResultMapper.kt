/*
 * Turns any Throwable back into a failing Single, so the same error keeps flowing downstream.
 */
package app.chat2

import app.model.ContactEntry
import io.reactivex.Single
import io.reactivex.SingleSource

object ErrorResultMapper : Function1<Throwable, SingleSource<ContactEntry>> {
    override fun invoke(p1: Throwable): SingleSource<ContactEntry> {
        return Single.error(p1)
    }
}
