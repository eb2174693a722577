package app.search

import app.model.Contact
import app.view.ViewSelectableForwardChannel

/** The state of a search screen: too short to run, paged network results, a found user, or channels that matched. */
sealed class SearchState {
    object Incomplete : SearchState()

    data class Paged(val data: kotlinx.coroutines.flow.Flow<androidx.paging.PagingData<app.domain.ContactDomain>>) : SearchState()

    data class User(val contact: Contact?) : SearchState()

    data class SearchResult(val name: String, val channels: List<ViewSelectableForwardChannel>) : SearchState()
}
