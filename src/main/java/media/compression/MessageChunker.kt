/*
 * Takes the first attachment's url and returns new content that holds only a copy of the captured
 * metadata with that url; empty attachments make first() throw.
 */
package media.compression

import app.chat.message.DocumentMetadata
import app.chat.message.DocumentContent as FileCompressionUnit

class MessageChunker(val chunker: DocumentMetadata) : Function1<FileCompressionUnit, FileCompressionUnit> {
    override fun invoke(fileComp: FileCompressionUnit): FileCompressionUnit {
        val url = fileComp.attachment.first().url
        return FileCompressionUnit(listOf(chunker.copy(url = url)))
    }
}
