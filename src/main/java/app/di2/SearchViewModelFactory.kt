/*
 * Builds a SearchViewModel per invoke call from a UserChatRepositories and a MessageUseCase, both
 * fetched through p1.a by class.
 */
package app.di2

import app.chat2.MessageUseCase
import app.chat2.UserChatRepositories
import app.search.SearchViewModel
import c50.f
import z40.a_2

/**
 * Factory for creating SearchViewModel instances.
 */
object SearchViewModelFactory : Function2<f, a_2, SearchViewModel> {
    override fun invoke(
        p1: f,
        p2: a_2,
    ): SearchViewModel {
        // searchChatUseCase is filled by the UserChatRepositories lookup and chatUseCase by
        // MessageUseCase. The lookups run in this order, each with a null qualifier and null
        // parameters.
        return SearchViewModel(
            searchChatUseCase = p1.a(
                qualifier = null,
                clazz = UserChatRepositories::class,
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
