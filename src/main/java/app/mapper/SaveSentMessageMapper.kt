package app.mapper

import app.model.Message
import id.co.velrotro.app.repository.ChatRepositoryImpl
import io.reactivex.Single

/**
 * Stores the message as the server sent it back, replacing the local copy with the same client id.
 */
class SaveSentMessageMapper(private val repository: ChatRepositoryImpl) : (Any) -> Single<Any> {
    override fun invoke(message: Any): Single<Any> =
        repository.saveMessages(listOf(message as Message)).andThen(Single.just(message))
}
