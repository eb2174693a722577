/*
 * Returns a copy of the captured document metadata with the given string as its url.
 */
package media.compression

import app.chat.message.DocumentMetadata

class TextChunkFactory(val chunker: DocumentMetadata) : Function1<String, DocumentMetadata> {
    override fun invoke(data: String): DocumentMetadata = chunker.copy(url = data)
}
