package app.mapper

import id.co.velrotro.app.data.remote.response.ApiMessages
import id.co.velrotro.app.repository.ChatRepositoryImpl
import io.reactivex.Single

/**
 * Stores the fetched page of the group's messages and passes them on; the synced range grows to the newest of them.
 */
class FetchedMessagesHandler(
    private val repository: ChatRepositoryImpl,
    private val groupId: Int,
    val userId: Int,
) : (Any) -> Single<Any> {
    override fun invoke(response: Any): Single<Any> {
        val messages = (response as ApiMessages).messages.map { it.toMessage() }
        return repository.saveMessages(messages).andThen(Single.fromCallable {
            messages.mapNotNull { it.id }.maxOrNull()?.let { repository.updateLatestRange(groupId, it) }
            messages
        })
    }
}
