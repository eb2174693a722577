/*
 * Recovers from NoContactsException when count is positive: it saves a new Contact built from
 * count, the phone and the current time, then emits that contact's userId; every other error is
 * re-emitted unchanged.
 */
package app.chat2

import app.model.Contact
import app.model.ValueCode
import id.co.velrotro.domain.model.exception.NoContactsException
import java.util.Date

class NoContactsRecovery(
    private val count: Int,
    private val contactRepo: ContactInfoUseCase,
    private val phone: String
) : (Throwable) -> Any {
    override fun invoke(it: Throwable): Any {
        // A count of 0 or below skips recovery, even for NoContactsException.
        return if (it is NoContactsException && count > 0) {
            // One Date instance fills both date fields, so they are always equal.
            val date = Date()
            val user = Contact(
                count,
                -1,
                0,
                1,
                date,
                date,
                phone,
                "",
                "",
                null,
                ValueCode.FirstValueCode
            )
            contactRepo.url.saveContact(
                user
            )
            dv.w_2.just(user.userId)
        } else {
            dv.w_2.error(it)
        }
    }
}
