/*
 * Ignores the incoming Boolean's value and fetches mentions using the fixed limit and names every
 * time.
 */
package app.chat2

import io.reactivex.Single

internal class CheckedListQuery(
    private val limit: Int,
    private val repository: MessageUseCase,
    private val names: List<String>,
) : Function1<Boolean, Single<List<String>>> {
    override fun invoke(it: Boolean): Single<List<String>> =
        repository.chatRepository.fetchMentions(limit, names)
}
