/*
 * Uploads one video attachment. It first updates the message URL to the metadata's url, then runs
 * the VideoCompressor (held as a function) on the metadata, and maps the resulting message through
 * MessageToMetadataLambda. The returned Flowable calls the callback on subscription with the
 * encoded metadata and a fresh PublishProcessor.
 */
package media.compression

import app.chat.message.VideoMetadata
import app.model.Message2
import kotlin.jvm.internal.Lambda
import io.reactivex.internal.operators.single.SingleTakeUntil
import io.reactivex.processors.PublishProcessor
import io.reactivex.internal.operators.single.SingleOnErrorReturn
import io.reactivex.internal.operators.single.SingleDoOnSubscribe

class VideoUploadLambda(
        @JvmField val uploader: MediaCompressor,
        @JvmField val messageId: Int,
        @JvmField val roomId: String,
        compressor: VideoCompressor,
        @JvmField val callback: (String, PublishProcessor<Any?>) -> Unit
) : Lambda<Any?>(1), (VideoMetadata) -> Any? {

    @JvmField val metadataMapper: (VideoMetadata) -> dv.w_2<Message2> = compressor

    override fun invoke(videoMetadata: VideoMetadata): Any? {
        val result = PublishProcessor.create<Any?>()

        val onSuccess = rv.s_2(
                uploader.chatRepository
                        .updateMessageUrl(messageId, roomId, videoMetadata.url)
                        .andThen(metadataMapper.invoke(videoMetadata)),
                MessageToMetadataLambda)

        // If that processor emits before the upload finishes, SingleTakeUntil ends it with an
        // error. SingleOnErrorReturn turns that or any other error into an empty list, which the
        // caller filters out.
        return SingleDoOnSubscribe(
                SingleOnErrorReturn(SingleTakeUntil(onSuccess, result), { emptyList<Any?>() }, null),

                VideoMetadataCallback(callback, videoMetadata, result)
        )
                .toFlowable()
    }
}
