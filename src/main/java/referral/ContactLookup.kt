/*
 * Ignores its Contact argument and returns contactInfoUseCase.getContact for the index fixed at
 * construction.
 */
package referral

import app.model.Contact

class ContactLookup(private val parent: ContactUseCases, private val index: Int) : (Contact) -> Any {
    override operator fun invoke(it: Contact): Any =
            parent.contactInfoUseCase.getContact(index)
}
