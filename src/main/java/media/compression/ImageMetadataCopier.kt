/*
 * Returns a copy of the captured image metadata with the given string as its url.
 */
package media.compression

import app.chat.message.ImageMetadata

class ImageMetadataCopier(val imageMetadata: ImageMetadata) : Function1<String, ImageMetadata> {
    override fun invoke(imageMediaMetadata: String): ImageMetadata = imageMetadata.copy(url = imageMediaMetadata)
}
