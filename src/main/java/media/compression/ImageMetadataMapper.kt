/*
 * Looks up the cache entry for an image's url, and ImageMetadataCopier puts the result in as that
 * image's url.
 */
package media.compression

import app.chat.message.ImageMetadata

class ImageMetadataMapper(val compressor: MediaCompressor) : Function1<ImageMetadata, dv.h_2<ImageMetadata>> {
    override fun invoke(imageMetadata: ImageMetadata): dv.h_2<ImageMetadata> {
        val cacheEntry = compressor.transferRepository.fetchCacheEntry(imageMetadata.url)
        return rv.s_2(cacheEntry, ImageMetadataCopier(imageMetadata)).toFlowable()
    }
}
