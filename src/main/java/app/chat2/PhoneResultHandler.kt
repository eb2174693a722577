/*
 * Turns a phone search result into a contact, saves it, and returns its user id.
 */
package app.chat2

import app.model.Contact
import app.model.SearchPhone
import app.model.ValueCode
import java.util.Date

class PhoneResultHandler(
        private val phoneType: Int,
        private val navigator: ContactInfoUseCase,
        private val phone: String) : Function1<SearchPhone, Any> {
    override fun invoke(p1: SearchPhone) = with(phoneType) {
        // If phoneType is -1 or equals the result's userId, the result's own contact is used. For
        // example, phoneType 7 with userId 9 instead builds a contact from phoneType and phone,
        // with both dates set to now.
        val target = if (this == -1 || p1.userId == this) {
            p1.toContact(phone)
        } else {
            val now = Date()
            Contact(
                this, -1, 0, 1,
                now,
                now,
                phone,
                "",
                "",
                null,
                ValueCode.FirstValueCode)
        }
        navigator.chatRepository.saveContact(target)
        target.userId
    }
}
