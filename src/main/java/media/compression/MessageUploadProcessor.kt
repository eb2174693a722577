/*
 * Chooses an upload chain by the type of a message's metadata, and ends every branch by handing
 * the chain's result to MessageUpdateLambda, which sends the updated message. For images and
 * videos, each attachment is fed from dv.h_2.fromIterable into ImageCompressor or
 * VideoUploadLambda. Result lists are then filtered, reduced through nv.e0_2, and their first
 * message is loaded back. For audio and documents, a single file is compressed and mapped to new
 * content. All branches share the uploader and the two ids taken from the message; any other
 * metadata type throws.
 */
package media.compression

import app.chat.message.AudioContent
import app.chat.message.ChatMessage
import app.chat.message.DocumentContent
import app.chat.message.ImageContent
import app.chat.message.VideoContent
import app.model.Message2
import dv.b
import kotlin.jvm.internal.Lambda
import java.io.File
import io.reactivex.internal.operators.flowable.FlowableFilter
import io.reactivex.processors.PublishProcessor

class MessageUploadProcessor(
        @JvmField val uploader: MediaCompressor,
        @JvmField val callback: (String, PublishProcessor<Any?>) -> Unit
) : Lambda<Any?>(1), (Message2) -> Any? {

    override fun invoke(message: Message2): Any? {
        val handleSourceResult: dv.w_2<*>

        with(uploader) {
            // messageId comes from channelId and roomId from clientMessageId; every step below
            // receives this pair in that order.
            val messageId = message.channelId
            val roomId = message.clientMessageId

            val messageContent = message.metadata
            val result: dv.w_2<*> = when (messageContent) {
                is ImageContent -> {
                    val imageUploadLambda = ImageUploadLambda(this, messageId, roomId)
                    val imageLoad = ImageMessageLoader(this)

                    // FlowableFilter drops lists that NonEmptyMessageListFilter rejects, so
                    // FirstItemMapper only sees lists that filter accepts.
                    val compressImage = nv.e0_2(
                            FlowableFilter(
                                    dv.h_2.fromIterable(messageContent.attachment)
                                            .b(
                                                    ImageCompressor(this, messageId, roomId,
                                                            imageUploadLambda as (File) -> dv.w_2<Message2>, callback as (String, PublishProcessor<Any>) -> Unit)) as dv.h_2<List<Message2>>,
                                    NonEmptyMessageListFilter
                            )
                    )


                    rv.l_2<List<Message2>, ImageContent>(compressImage, FirstItemMapper(imageLoad)::invoke)
                }

                is VideoContent -> {
                    // Video Compressor
                    val compressVideo = VideoCompressor(this, messageId, roomId)
                    val videoLoad = VideoMessageLoader(this)

                    // Same shape as the image branch. VideoUploadLambda emits an empty list when
                    // its upload errors or is cut off, and NonEmptyListPredicate drops those
                    // lists, so FirstResultLambda never calls first() on an empty list.
                    val compressVideoResult =
                            nv.e0_2(
                                    FlowableFilter(
                                            dv.h_2.fromIterable(messageContent.attachment)
                                                    .b(
                                                            VideoUploadLambda(this,
                                                                    messageId, roomId,
                                                                    compressVideo, callback
                                                            )
                                                    ) as dv.h_2<List<Message2>>,
                                            NonEmptyListPredicate
                                    )
                            )

                    rv.l_2<List<Message2>, VideoContent>(compressVideoResult, FirstResultLambda(videoLoad)::invoke)
                }
                is AudioContent -> {
                    // The compressed-file result goes to rv.l_2 with ThumbnailLambda, which
                    // ignores the path and fetches a cache entry for the original URL. That goes
                    // to rv.s_2 with FilePathLambda, which builds AudioContent with the original
                    // length.
                    val compressAudioResult = rv.s_2(
                            rv.l_2(
                                    compressFile(File(messageContent.url)),
                                    ThumbnailLambda(this, messageContent)::invoke),
                            FilePathLambda(messageContent))
                    compressAudioResult
                }

                is DocumentContent -> {
                    // Only the first attachment is compressed; an empty attachment list throws
                    // NoSuchElementException. UploadSourceLambda ignores its path and asks
                    // ChunkPageSupplier for the content.
                    val loadMessage = ChunkPageSupplier(messageContent, this)
                    val documentFile = messageContent.attachment.first()

                    val compressDocumentResult = rv.s_2(
                            rv.l_2(
                                    compressFile(File(documentFile.url)),
                                    UploadSourceLambda(loadMessage)::invoke),
                            MessageChunker(documentFile))
                    compressDocumentResult
                }
                else -> throw Exception("unsupported")
            }

            // The cast fixes only the static type argument, which is not checked at runtime, so
            // each branch must really yield ChatMessage values for MessageUpdateLambda.
            handleSourceResult = rv.l_2<ChatMessage, Any?>(result as dv.w_2<ChatMessage>, MessageUpdateLambda(this, message)::invoke)
        }

        return handleSourceResult
    }
}
