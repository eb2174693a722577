/*
 * Pairs each File it receives with the name fixed at construction in a ValidDocumentResult.
 */
package app.chat2

import app.model.ValidDocumentResult
import java.io.File

internal class CreateFileEntryMapper(private val name: String) : (File) -> ValidDocumentResult {

    override fun invoke(it: File): ValidDocumentResult {
        return ValidDocumentResult(it, name)
    }
}
