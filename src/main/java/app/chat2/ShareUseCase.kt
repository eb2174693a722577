/*
 * Shares files with users and channels. share() builds the upload step from the image, thumbnail
 * and stream helpers. It runs each file through that step and zips the resulting uploads with the
 * share targets. The combined value goes to the attachment sender, and a cleanup action runs at
 * the end.
 */
package app.chat2

import app.actions.ShareCleanupAction
import app.provider.FilePathProvider
import app.repository.CacheStore
import app.repository.ChatService
import app.repository.EventTracker
import app.repository.FileService
import app.repository.FileStorage
import app.repository.MediaService
import app.repository.MessageService
import app.repository.SettingsStore
import app.repository.UserService
import dv.b
import io.reactivex.internal.operators.single.SingleDoFinally

class ShareUseCase(
    val userRepository: UserService,
    val chatRepository: ChatService,
    val imageRepository: MediaService,
    val videoRepository: FileService,
    val transferRepository: CacheStore,
    val fileRepository: FileStorage,
    val retryRepository: EventTracker,
    val logRepository: MessageService,
    val dataRepository: SettingsStore,
    val filePathProvider: FilePathProvider
) {
    /** The chat store under the name that the steps taking this use case as ChatRepository read. */
    val chatService: ChatService get() = chatRepository

    fun share(userIds: List<Int>, channelIds: List<Int>, files: List<Any?>): SingleDoFinally<*> {
        val imageUpload = ImageUploadAction(this)
        val imageThumbnail = ImageThumbnailLambda(this)
        val fileToStream = FileToStreamMapper(this)
        val targets = ShareTargetsSource(this, userIds, channelIds)
        val fileUpload = FileUploadMapper3(AttachmentFactory(this, imageUpload, imageThumbnail, fileToStream))
        // The target source is built now, while share() runs, not when the result is subscribed.
        val targetsSource = targets.invoke()

        // Each file is emitted separately and passed through FileUploadStep.
        val uploads = dv.h_2.fromIterable(files)
            .b(ObservableStepAdapter(8, FileUploadStep(fileUpload)))

        // ZipIdsWithAttachments combines the targets with the upload results into the value that
        // the send step receives.
        val zipped = dv.w_2.zip(
            targetsSource,
            nv.v0_2(uploads),
            ZipperAdapter(ZipIdsWithAttachments, 5)
        )

        val sendStep = SingleStepAdapter(3, ChannelAttachmentSender(this))
        val sent = rv.l_2(zipped, sendStep)
        val cleanup = ShareCleanupAction(files, 6, this)
        // SingleDoFinally runs the cleanup once after success, error or disposal, so the files are
        // handled however sending ends.
        return SingleDoFinally(sent, cleanup)
    }

    /** The channel's stored messages, which a chat notification lists. */
    fun fetchChannelMembers(channelId: Int) = chatRepository.fetchMessage(channelId)

    /** Tells a file's MIME type from its extension. */
    val mimeResolver: MimeResolver get() = MimeResolver
}
