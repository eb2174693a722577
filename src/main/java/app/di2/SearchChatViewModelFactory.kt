/*
 * Creates a SearchChatViewModel per invoke call from the ChatInteractor and MessageUseCase that
 * p1.a returns for those classes.
 */
package app.di2

import app.chat.searchdetail.SearchChatViewModel
import app.chat2.ChatInteractor
import app.chat2.MessageUseCase
import c50.f
import z40.a_2

/**
 * Factory for creating SearchChatViewModel instances.
 */
object SearchChatViewModelFactory : Function2<f, a_2, SearchChatViewModel> {
    override fun invoke(
        p1: f,
        p2: a_2,
    ): SearchChatViewModel {
        // userInfoUseCase is looked up before chatUseCase, following argument order. Both lookups
        // use a null qualifier and null parameters, and a lookup that throws prevents
        // construction.
        return SearchChatViewModel(
            userInfoUseCase = p1.a(
                qualifier = null,
                clazz = ChatInteractor::class,
                parameters = null,
            ),
            chatUseCase = p1.a(
                qualifier = null,
                clazz = MessageUseCase::class,
                parameters = null,
            ),
        )
    }
}
