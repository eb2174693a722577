package repository

import app.chat2.FileListUploader
import app.chat2.UseCaseDependencies
import app.model.SendReceiveSharedMessagesResult
import app.selrolin.getContactChannels
import io.reactivex.rxjava3.core.Single
import java.io.File

/**
 * Shares the files to the picked chats and people through the chat's share upload
 * ([FileListUploader]); no file at all fails with AllFilesNotSupportedException. The people ([userIds], which lead
 * [recipientIds]) get their one-to-one chats, made where missing, as the text share does.
 */
class ShareMessageSender(
    private val repository: UseCaseDependencies,
    private val channelIds: List<Int>,
    private val recipientIds: List<Int>,
    private val userIds: List<Int> = emptyList(),
) : (List<File>) -> Single<SendReceiveSharedMessagesResult> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(files: List<File>): Single<SendReceiveSharedMessagesResult> =
        repository.getContactChannels(userIds).toSingle().flatMap { chats ->
            val uploader = FileListUploader(repository, channelIds + chats.map { it.channelId }, recipientIds.drop(userIds.size))
            Single.fromPublisher((uploader(files) as io.reactivex.Single<SendReceiveSharedMessagesResult>).toFlowable())
        }
}
