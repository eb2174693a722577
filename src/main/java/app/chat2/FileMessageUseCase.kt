/*
 * Keeps a message's file state in the chat repository in line with its downloaded attachment.
 * syncFileState checks whether the file is already on disk and then sets or resets the state.
 * downloadFile writes Greater, runs a deferred Subscribe task, and writes Equal only after that
 * task completes.
 */
package app.chat2

import app.callables.ResultCallable
import app.callbacks.Callback
import app.provider.FilePathProvider
import app.chat.message.DocumentContent
import app.model.Message2
import app.repository.ChatService
import app.repository.FileApi as DocumentRepository
import app.repository.FileStorage
import app.repository.SessionApi
import app.repository.CacheStore as TransferRepository
import app.repository.UserService
import chat.message.SortOrder as FileState
import app.tasks.Subscribe
import io.reactivex.internal.operators.completable.CompletableToSingle
import io.reactivex.internal.operators.completable.CompletableDefer

class FileMessageUseCase  (
    val userRepository: UserService,
    val chatRepository: ChatService,
    val documentRepository: DocumentRepository,
    val transferRepository: TransferRepository,
    val fileRepository: FileStorage,
    val systemRepository: SessionApi,
    val filePathProvider: FilePathProvider)
{
    /**
     * metadata must be a DocumentContent with at least one attachment, or the cast or first()
     * throws. The file name is the last URL segment, so a URL ending in files/report.pdf gives
     * report.pdf.
     */
    fun syncFileState(message: Message2) = message.metadata.let {
        val name = (it as DocumentContent)
                .attachment
                .first()
                .url
                .split("/")
                .last()
        val sent = fileRepository.isDownloaded(message, name)
        // Both branches become a Single. FileReadyCallable supplies its value after the Equal
        // write, and ResultCallable(5) supplies its value after the reset.
        val chatSingle = if (sent) CompletableToSingle(
                chatRepository.setFileState(message.channelId, message.clientMessageId, FileState.Equal),
                FileReadyCallable(),
                null)
        else CompletableToSingle(
                chatRepository.resetFileState(message.channelId, message.clientMessageId),
                ResultCallable(5),
                null)
        chatSingle
    }

    /**
     * If any step fails, the chain stops before the final Equal write and FailedMessageHandler
     * runs. doOnTerminate runs Callback on both success and error.
     */
    fun downloadFile(message: Message2) =
        chatRepository.setFileState(message.channelId, message.clientMessageId, FileState.Greater)
                .andThen(CompletableDefer(Subscribe(message, 2, this)))
                .andThen(chatRepository.setFileState(message.channelId, message.clientMessageId, FileState.Equal))
                .doOnError(FailedMessageHandler(this, message))
                .doOnTerminate(Callback(this, 2, message))

    /** The chat repository, under the media service's name. */
    val repository: ChatService get() = chatRepository

    /** Downloads the document of [message] (downloadFile). */
    fun loadDocumentMessage(message: Message2) = downloadFile(message)
}
