/*
 * Looks up the cache entry for one document's url and pairs it with TextChunkFactory, which puts
 * the cached string in as that document's url.
 */
package media.compression

import app.chat.message.DocumentMetadata

class ChunkPageLoader(val compressor: MediaCompressor) : Function1<DocumentMetadata, dv.h_2<DocumentMetadata>> {
    override fun invoke(documentMetadata: DocumentMetadata): dv.h_2<DocumentMetadata> {
        val cacheEntry = compressor.transferRepository.fetchCacheEntry(documentMetadata.url)
        return rv.s_2(cacheEntry, TextChunkFactory(documentMetadata)).toFlowable()
    }
}
