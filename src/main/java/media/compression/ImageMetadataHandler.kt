/*
 * Runs when ImageCompressor's work is subscribed. It ignores the event and reports the image's
 * imageKey and the processor that stops the work to onResult.
 */
package media.compression

import app.chat.message.ImageMetadata
import util.imageKey
import io.reactivex.processors.PublishProcessor

class ImageMetadataHandler(
    val onResult: (String, PublishProcessor<Any>) -> Unit,
    val imageMetadata: ImageMetadata,
    val subject: PublishProcessor<Any>
) : Function1<gv.c_2, Unit> {
    override fun invoke(event: gv.c_2) {
        onResult(imageKey(imageMetadata), subject)
    }
}
