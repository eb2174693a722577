/*
 * Returns a copy of the captured image content with the given metadata list as its first property.
 */
package media.compression

import app.chat.message.ImageContent
import app.chat.message.ImageMetadata

class ImageListWrapper(val imageList: ImageContent) : Function1<List<ImageMetadata>, ImageContent> {
    override fun invoke(list: List<ImageMetadata>): ImageContent = imageList.copy(list)
}
