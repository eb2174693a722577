/*
 * Builds a FriendListViewModel from a MessageUseCase and a ChatInteractor resolved from the scope,
 * passing MessageUseCase first; the type arguments are explicit because the local variables give
 * get() no expected type.
 */
package app.di2

import c50.f
import contacts.FriendListViewModel
import app.chat2.ChatInteractor
import app.chat2.MessageUseCase
import z40.a_2

object ContactViewModelFactory : (f, a_2) -> FriendListViewModel {

    override fun invoke(scope: f, parameters: a_2): FriendListViewModel {
        val chatInteractor = scope.get<ChatInteractor>()
        val messageUseCase = scope.get<MessageUseCase>()
        return FriendListViewModel(messageUseCase, chatInteractor)
    }

}
