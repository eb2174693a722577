package app.chat.message

import json.JsonKey
import java.io.Serializable

/**
 * Represent document and files attachment.
 *
 * @property fileName The name of the document file.
 * @property url Url of the document file.
 */
data class DocumentMetadata(
    @JsonKey("filename")
    val fileName: String,
    @JsonKey("url")
    val url: String,
    @JsonKey("downloadingState")
    val downloadingState: Int
) : Serializable
