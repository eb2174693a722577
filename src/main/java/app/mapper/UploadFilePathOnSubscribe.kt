package app.mapper

import app.model.Message
import id.co.velrotro.app.repository.ChatRepositoryImpl
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

/**
 * The file at [path] of a stored message is uploaded: the message points at it (its local url, the
 * key of the upload's stored S3 key). Emits the stored message; a failed update is emitted as the
 * error.
 */
class UploadFilePathOnSubscribe(
    private val repository: ChatRepositoryImpl,
    private val channelId: Int,
    private val clientMessageId: String,
    private val path: String,
) : SingleOnSubscribe<Message> {
    override fun subscribe(emitter: SingleEmitter<Message>) {
        try {
            repository.updateMessageUrl(channelId, clientMessageId, path).blockingAwait()
            emitter.onSuccess(repository.getMessageByClientId(channelId, clientMessageId).blockingGet() as Message)
        } catch (e: Throwable) {
            emitter.tryOnError(e)
        }
    }
}
