package media.compression

import app.chat.message.VideoMetadata
import app.model.Message2
import kotlin.jvm.internal.Lambda
import dv.l

class VideoUploadLambda(
        @JvmField val uploader: MediaCompressor,
        @JvmField val messageId: Int,
        @JvmField val roomId: String,
        compressor: VideoCompressor,
        @JvmField val callback: (String, zv.c_2<Any?>) -> Unit
) : Lambda<Any?>(1), (VideoMetadata) -> Any? {

    @JvmField val metadataMapper: (VideoMetadata) -> dv.w_2<Message2> = compressor

    /**
     * The same result holder goes into the chain and to VideoMetadataCallback. Both therefore see
     * one shared instance per metadata entry.
     */
    override fun invoke(videoMetadata: VideoMetadata): Any? {
        val result = zv.c_2.create<Any?>()

        // The media URL is updated from the uncompressed metadata url before the compressor's
        // mapping of that metadata runs.
        val onSuccess = rv.s_2(
                uploader.chatRepository
                        .updateMessageUrl(messageId, roomId, videoMetadata.url)
                        .andThen(metadataMapper.invoke(videoMetadata)),
                MessageToMetadataLambda)

        return rv.i_2(
                rv.u_2(rv.x_2(onSuccess, result), { emptyList<Any?>() }, null),

                VideoMetadataCallback(callback, videoMetadata, result)
        )
                .l()
    }
}
