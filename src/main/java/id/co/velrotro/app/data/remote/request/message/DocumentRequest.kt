/*
 * Turns the attachment list of a document message into a request list, converting each item with
 * DocumentMetadataRequest.fromDocumentMetadata.
 */
package id.co.velrotro.app.data.remote.request.message

import gh.c_2
import app.chat.message.DocumentContent

data class DocumentRequest(
    @c_2("attachment")
    val attachment: List<DocumentMetadataRequest>
) {
    companion object {
        /**
         * Order and count are kept, so an empty attachment list gives an empty request list.
         */
        fun fromMetadata(document: DocumentContent) = DocumentRequest(
            attachment = document.attachment.map { DocumentMetadataRequest.fromDocumentMetadata(it) }
        )
    }
}
