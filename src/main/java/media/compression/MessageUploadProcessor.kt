package media.compression

import app.chat.message.AudioContent
import app.chat.message.DocumentContent
import app.chat.message.ImageContent
import app.chat.message.VideoContent
import app.model.Message2
import kotlin.jvm.internal.Lambda
import java.io.File

class MessageUploadProcessor(
        @JvmField val uploader: MediaCompressor,
        @JvmField val callback: (String, zv.c_2<Any?>) -> Unit
) : Lambda<Any?>(1), (Message2) -> Any? {

    /**
     * Builds the upload chain for one message by content type. Every supported branch ends in
     * MessageUpdateLambda, which sends the message with the produced metadata.
     */
    override fun invoke(message: Message2): Any? {
        val handleSourceResult: dv.w_2<*>

        with(uploader) {
            val messageId = message.messageId
            val roomId = message.channelId

            val messageContent = message.metadata
            // Image and video process each metadata entry, then take the first result. Audio and
            // document work on a single file.
            val result: dv.w_2<*> = when (messageContent) {
                is ImageContent -> {
                    val imageUploadLambda = ImageUploadLambda(this, messageId, roomId)
                    val imageLoad = ImageMessageLoader(this)

                    val compressImage = nv.e0_2(
                            nv.q_2(
                                    dv.h_2.j(messageContent.imageMetadataList)
                                            .b(
                                                    ImageCompressor(this, messageId, roomId,
                                                            imageUploadLambda, callback)),
                                    NonEmptyMessageListFilter
                            )
                    )


                    rv.l_2(compressImage, FirstImageResultLambda(imageLoad))
                }

                is VideoContent -> {
                    // Video Compressor
                    val compressVideo = VideoCompressor(this, messageId, roomId)
                    val videoLoad = VideoMessageLoader(this)

                    val compressVideoResult =
                            nv.e0_2(
                                    nv.q_2(
                                            dv.h_2.j(messageContent.videoMetadataList)
                                                    .b(
                                                            VideoUploadLambda(this,
                                                                    messageId, roomId,
                                                                    compressVideo, callback
                                                            )
                                                    ),
                                            NonEmptyListPredicate
                                    )
                            )

                    // FirstResultLambda calls first(), so the non-empty check above must stay
                    // ahead of it.
                    rv.l_2(compressVideoResult, FirstResultLambda(videoLoad))
                }
                is AudioContent -> {
                    // Compresses the audio file, then fetches using the original url rather than
                    // the compressed path. It then rebuilds AudioContent, keeping the original
                    // audioLength.
                    val compressAudioResult = rv.s_2(
                            rv.l_2(
                                    compressFile(File(messageContent.url)),
                                    ThumbnailLambda(this, messageContent)),
                            FilePathLambda(messageContent))
                    compressAudioResult
                }

                is DocumentContent -> {
                    val loadMessage = ChunkPageSupplier(messageContent, this)
                    // Only the first attached file is uploaded. An empty files list throws
                    // NoSuchElementException.
                    val documentFile = messageContent.files.first()

                    // UploadSourceLambda ignores the compressed path and asks ChunkPageSupplier
                    // for the content.
                    val compressDocumentResult = rv.s_2(
                            rv.l_2(
                                    compressFile(File(documentFile.path)),
                                    UploadSourceLambda(loadMessage)),
                            MessageChunker(documentFile))
                    compressDocumentResult
                }
                else -> throw Exception("unsupported")
            }

            // Content types other than these four throw above, so no update is sent for them.
            handleSourceResult = rv.l_2(result, MessageUpdateLambda(this, message))
        }

        return handleSourceResult
    }
}
