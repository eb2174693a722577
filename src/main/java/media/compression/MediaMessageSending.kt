package media.compression

import app.model.Message2
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.processors.PublishProcessor

/**
 * Uploads the media of message [clientMessageId] of chat [chatId] and sends it: MessageUploadProcessor
 * builds the upload by content type, MessageSentHandler stores the sent message and cleans up its
 * files, UploadErrorHandler marks a failed upload. [onPublisher] gets each attachment's key and the
 * processor whose completion cancels that attachment's upload.
 */
@Suppress("UNCHECKED_CAST")
fun MediaCompressor.sendMediaMessage(
    chatId: Int,
    clientMessageId: String,
    onPublisher: (String, PublishProcessor<Any>) -> Unit,
): Completable {
    val upload = MessageUploadProcessor(this, onPublisher as (String, PublishProcessor<Any?>) -> Unit)
    return chatRepository.getMessageByClientId(chatId, clientMessageId)
        .flatMap { upload(it as Message2) as Single<Message2> }
        .doOnSuccess(MessageSentHandler(this, chatId))
        .doOnError(UploadErrorHandler(this, chatId, clientMessageId))
        .ignoreElement()
}
