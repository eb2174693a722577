/*
 * Reads a message's image content, gives each attachment its cache entry as url through
 * ImageMetadataMapper, and rebuilds the content with ImageListWrapper.
 */
package media.compression

import app.chat.message.ImageContent
import app.model.Message2
import dv.b

class ImageMessageLoader(val compressor: MediaCompressor) : Function1<Message2, dv.w_2<ImageContent>> {
    override fun invoke(message: Message2): dv.w_2<ImageContent> {
        // Throws ClassCastException when the message metadata is not ImageContent.
        val imageContent = message.metadata as ImageContent
        val images = dv.h_2.fromIterable(imageContent.attachment).b(ImageMetadataMapper(compressor)) as dv.h_2<app.chat.message.ImageMetadata>
        return rv.s_2(nv.v0_2(images), ImageListWrapper(imageContent))
    }
}
