package referral

import app.model.Contact

/**
 * The preview screen's title for a contact: a deleted account shows [unknownName], a friend its
 * nickname, anyone else the phone number as the masker writes it.
 */
class ContactTitleMapper(private val unknownName: String, private val dependencies: ContactUseCases) : (Contact) -> String {
    override operator fun invoke(contact: Contact): String = when {
        contact.isDeleted() -> unknownName
        contact.isApproved() -> contact.nickname
        else -> dependencies.authUseCase.maskPhoneNumber(contact.phone)?.let { (countryCode, number) -> "+$countryCode$number" }
            ?: contact.phone
    }
}
