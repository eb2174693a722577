/*
 * Turns one image into a list of messages. updateMessageUrl runs for the image url first, then
 * fileToMessage builds a message from the same file and FileListMapper wraps it. Each call gets a
 * new PublishProcessor that lets the caller stop the work, because ImageMetadataHandler passes it
 * to onProgress once the result is subscribed.
 */
package media.compression

import java.io.File
import app.chat.message.ImageMetadata
import app.model.Message2
import io.reactivex.internal.operators.single.SingleTakeUntil
import io.reactivex.processors.PublishProcessor
import io.reactivex.internal.operators.single.SingleOnErrorReturn
import io.reactivex.internal.operators.single.SingleDoOnSubscribe

class ImageCompressor(
    val compressor: MediaCompressor,
    val quality: Int,
    val outputName: String,
    val fileToMessage: (File) -> dv.w_2<Message2>,
    val onProgress: (String, PublishProcessor<Any>) -> Unit
) : Function1<ImageMetadata, dv.h_2<List<Message2>>> {
    override fun invoke(imageMetadata: ImageMetadata): dv.h_2<List<Message2>> {
        val subject = PublishProcessor.create<Any>()
        val chatRepository = compressor.chatRepository
        val saved = chatRepository.updateMessageUrl(quality, outputName, imageMetadata.url)
        val message = saved.andThen(fileToMessage(File(imageMetadata.url)))
        val messages = rv.s_2(message, FileListMapper)
        // An emission on subject ends the work with an error, and the fallback below turns that
        // into an empty list, the same as a failure.
        val untilCancelled = SingleTakeUntil(messages, subject)
        // A failure yields an empty list, which is filtered out later
        val withFallback = SingleOnErrorReturn<List<Message2>>(untilCancelled, { emptyList<Message2>() }, emptyList())
        return SingleDoOnSubscribe(withFallback, ImageMetadataHandler(onProgress, imageMetadata, subject)).toFlowable()
    }
}
