package repository

import app.chat2.FileListUploader
import app.chat2.UseCaseDependencies
import app.model.SendReceiveSharedMessagesResult
import io.reactivex.rxjava3.core.Single
import java.io.File

/**
 * Shares the files to the picked chats and people through the chat's share upload
 * ([FileListUploader]); no file at all fails with AllFilesNotSupportedException.
 */
class ShareMessageSender(
    repository: UseCaseDependencies,
    channelIds: List<Int>,
    recipientIds: List<Int>,
) : (List<File>) -> Single<SendReceiveSharedMessagesResult> {
    private val uploader = FileListUploader(repository, channelIds, recipientIds)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(files: List<File>): Single<SendReceiveSharedMessagesResult> =
        Single.fromPublisher((uploader(files) as io.reactivex.Single<SendReceiveSharedMessagesResult>).toFlowable())
}
