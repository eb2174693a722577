/*
 * Pairs a File with an originFileName string kept apart from the File's own name.
 */
package app.model

import java.io.File

data class ValidDocumentResult(
    val file: File,
    val originFileName: String
)
