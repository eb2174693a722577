/*
 * Uses the first contact: its nickname if approved, else the masked phone as "+" plus country code
 * and number, else the raw phone. An empty list gives fallbackPhone.
 */
package referral

import app.model.Contact

class PhoneNumberResolver(private val fallbackPhone: String, private val dependencies: ContactUseCases) : (List<Contact>) -> String {
    override operator fun invoke(contacts: List<Contact>): String {
        return contacts.firstOrNull()?.let { contact ->
            if (contact.isApproved()) contact.nickname
            else dependencies.authUseCase.maskPhoneNumber(contact.phone)?.let { (countryCode, number) -> "+$countryCode$number" }
                    ?: contact.phone
        } ?: fallbackPhone
    }
}
