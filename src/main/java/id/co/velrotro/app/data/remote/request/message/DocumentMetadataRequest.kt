/*
 * Builds the request entry for one attached document from its metadata, keeping the file name and
 * the URL.
 */
package id.co.velrotro.app.data.remote.request.message

import gh.c_2
import app.chat.message.DocumentMetadata

data class DocumentMetadataRequest(
    @c_2("fileName")
    val fileName: String,
    @c_2("uri")
    val uri: String,
) {
    companion object {
        /**
         * The metadata's url field is stored as uri.
         */
        fun fromDocumentMetadata(metadata: DocumentMetadata) = DocumentMetadataRequest(
            fileName = metadata.fileName,
            uri = metadata.url,
        )
    }
}
