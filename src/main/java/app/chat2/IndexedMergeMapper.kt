/*
 * Passes each incoming list unchanged to syncContacts, together with the fixed ids, and returns
 * the resulting Single.
 */
package app.chat2

import app.result.ChatResult
import io.reactivex.Single

internal class IndexedMergeMapper(
    private val owner: UseCaseDependencies,
    private val ids: List<Int>,
) : Function1<List<Any?>, Single<ChatResult>> {
    override fun invoke(it: List<Any?>): Single<ChatResult> =
        owner.chatRepository.syncContacts(ids, it)
}
