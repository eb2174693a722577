/*
 * Creates a SearchContactNetworkViewModel from four dependencies resolved by type through p1; a
 * UsernameValidator fills searchNetworkContactUseCase and ContactUseCases from the referral
 * package fills contactFlow. p2 is unused, so nothing comes from call parameters.
 */
package app.di2

import app.chat2.ContactInfoUseCase
import app.chat2.MessageUseCase
import app.chat2.UsernameValidator
import app.contacts.SearchContactNetworkViewModel
import referral.ContactUseCases

internal object ViewModelDefinitionD : Function2<c50.f, z40.a_2, SearchContactNetworkViewModel> {
    override fun invoke(p1: c50.f, p2: z40.a_2): SearchContactNetworkViewModel {
        return SearchContactNetworkViewModel(
            contactInfoUseCase = p1.get<ContactInfoUseCase>(),
            searchNetworkContactUseCase = p1.get<UsernameValidator>(),
            chatUseCase = p1.get<MessageUseCase>(),
            contactFlow = p1.get<ContactUseCases>(),
        )
    }
}
