package chat

import androidx.paging.PagingConfig
import androidx.paging.map
import app.chat2.UsernameValidator
import app.domain.ContactDomain
import app.search.SearchState
import io.reactivex.Flowable
import kotlinx.coroutines.flow.map

/** The username search's state for one query: Incomplete while it is shorter than four characters, else its results, paged from the network. */
class SearchNetworkContactFunction(private val useCase: UsernameValidator) : (String) -> Flowable<SearchState> {
    override fun invoke(query: String): Flowable<SearchState> =
        if (query.length < 4) Flowable.just(SearchState.Incomplete)
        else Flowable.just(SearchState.Paged(useCase.contactService.searchUsersPaged(query, PagingConfig(20)).flow
            .map { page -> page.map { ContactDomain(it.id, it.velrotroId, it.nickname, it.avatarUrl) } }))
}
