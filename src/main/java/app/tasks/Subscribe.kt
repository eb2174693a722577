package app.tasks

import app.chat2.MessageUseCase
import java.util.concurrent.Callable
import kotlinx.coroutines.reactive.asPublisher

/**
 * Deferred chat steps picked by kind; the result is the source the caller defers to. Kind 1: the
 * channel [arg] was left, so it is deleted from the local store.
 */
class Subscribe<T>(private val target: Any, private val kind: Int, private val arg: Any) : Callable<T> {
    @Suppress("UNCHECKED_CAST")
    override fun call(): T = when (kind) {
        1 -> (target as MessageUseCase).chatRepository.deleteChannel(arg as Int)
        2 -> (arg as app.chat2.FileMessageUseCase).let { useCase ->
            // Kind 2: the document of message [target] is downloaded into its message's download folder.
            val message = target as app.model.Message2
            val url = (message.metadata as app.chat.message.DocumentContent).attachment.first().url
            // Into the message's download folder, where the file row looks for it (FileStorage.isDownloaded).
            val location = app.repository.StorageLocation.InternalLocation("${useCase.filePathProvider.basePath}/download/${message.channelId}/${message.clientMessageId}")
            @Suppress("UNCHECKED_CAST")
            val stream = useCase.fileRepository.openFileStream(useCase.transferRepository.getCacheValue(url), location, null) as kotlinx.coroutines.flow.Flow<Any>
            io.reactivex.Completable.fromPublisher(stream.asPublisher())
        }
        else -> throw IllegalArgumentException("Subscribe kind $kind")
    } as T
}
