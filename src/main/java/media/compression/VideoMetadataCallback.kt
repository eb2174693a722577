/*
 * Encodes the captured video metadata and hands it, with the result processor, to the callback;
 * the disposable argument is unused.
 */
package media.compression

import app.chat.message.VideoMetadata
import app.codec.encode
import kotlin.jvm.internal.Lambda
import io.reactivex.processors.PublishProcessor

class VideoMetadataCallback(
        @JvmField val callback: (String, PublishProcessor<Any?>) -> Unit,
        @JvmField val metadata: VideoMetadata,
        @JvmField val result: PublishProcessor<Any?>
) : Lambda<Unit>(1), (gv.c_2) -> Unit {

    override fun invoke(disposable: gv.c_2) {
        callback.invoke(metadata.encode(), result)
    }
}
