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
)
