package referral

import app.chat2.ChatInteractor
import app.chat2.ContactInfoUseCase
import app.chat2.PhoneNumberMasker

/**
 * Groups the use cases that ContactLookup and PhoneNumberResolver read.
 */
class ContactUseCases(
        val contactInfoUseCase: ContactInfoUseCase,
        val authUseCase: PhoneNumberMasker,
        val userInfoUseCase: ChatInteractor
) {
    /** Sends the friend request to the user found by Velrotro id (the id alone identifies the user). */
    fun updateUserNameStatusWithConfirmation(userId: Int, username: String) = contactInfoUseCase.addContact(userId)
}
