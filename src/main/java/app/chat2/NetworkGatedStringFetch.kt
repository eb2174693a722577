/*
 * Searches contacts for the fixed query only when the incoming flag is true. A false flag throws
 * NoNetworkException instead, so no search is started.
 */
package app.chat2

import id.co.velrotro.domain.model.exception.NoNetworkException
import io.reactivex.Single
import app.model.Contact as SearchedContact

internal class NetworkGatedStringFetch(
    private val repository: MessageUseCase,
    private val query: String,
) : Function1<Boolean, Single<List<SearchedContact>>> {
    override fun invoke(it: Boolean): Single<List<SearchedContact>> {
        if (!it) throw NoNetworkException()
        return repository.userRepository.searchContacts(query)
    }
}
