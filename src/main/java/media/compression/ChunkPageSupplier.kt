/*
 * Rebuilds document content from its own attachments: each attachment passes through
 * ChunkPageLoader under SwitchMapper kind 0, and ChunkListWrapper puts the resulting metadata back
 * into a copy of the original.
 */
package media.compression

import app.chat.message.DocumentContent as FileCompressionUnit
import app.chat.message.DocumentMetadata
import dv.b

class ChunkPageSupplier(val chunkList: FileCompressionUnit, val compressor: MediaCompressor) :
    Function0<dv.w_2<FileCompressionUnit>> {
    override fun invoke(): dv.w_2<FileCompressionUnit> {
        val pages = dv.h_2.fromIterable(chunkList.attachment).b(SwitchMapper(0, ChunkPageLoader(compressor))) as dv.h_2<DocumentMetadata>
        return rv.s_2(nv.v0_2(pages), ChunkListWrapper(chunkList))
    }
}
