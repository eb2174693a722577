/*
 * Returns a copy of the captured document content with the given metadata list as its first
 * property and every other field kept.
 */
package media.compression

import app.chat.message.DocumentMetadata
import app.chat.message.DocumentContent as FileCompressionUnit

class ChunkListWrapper(val chunkList: FileCompressionUnit) : Function1<List<DocumentMetadata>, FileCompressionUnit> {
    override fun invoke(list: List<DocumentMetadata>): FileCompressionUnit = chunkList.copy(list)
}
