package media.compression

import app.chat.message.ImageMetadata
import util.imageKey

class ImageMetadataHandler(
    val onResult: (String, zv.c_2<Any>) -> Unit,
    val imageMetadata: ImageMetadata,
    val subject: zv.c_2<Any>
) : Function1<gv.c_2, Unit> {
    /**
     * The event is ignored; only the image key and subject are reported.
     */
    override fun invoke(event: gv.c_2) {
        onResult(imageKey(imageMetadata), subject)
    }
}
