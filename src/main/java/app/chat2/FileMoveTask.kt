/*
 * Moves a validated document into the origin temp folder for one session and client message, and
 * returns a new result that points at the moved file and keeps the original file name. The work
 * runs only when call() is invoked.
 */
package app.chat2

import app.provider.TempFolderType
import app.model.ValidDocumentResult
import java.io.File
import java.util.concurrent.Callable

class FileMoveTask(
    private val owner: FileMessageUseCase,
    private val sessionId: Int,
    private val clientMessageId: String,
    private val validDocumentResult: ValidDocumentResult
) : Callable<ValidDocumentResult> {
    override fun call(): ValidDocumentResult {
        val pathResolver = owner.filePathProvider.tempFolder(
            sessionId,
            clientMessageId,
            TempFolderType.ORIGIN
        )

        val file = validDocumentResult.file

        // Only the parent directory changes; the file keeps its name.
        val newFile = File("$pathResolver/${file.name}")
        // The mkdirs result is not checked, so a folder that cannot be made surfaces as a failed
        // rename below.
        newFile.parentFile.mkdirs()
        val success = file.renameTo(newFile)

        // On a failed rename both the source and any target file are deleted before throwing.
        if (!success) {
            file.delete()
            newFile.delete()
            throw Exception("file move failed")
        }

        return ValidDocumentResult(
            file = newFile,
            originFileName = validDocumentResult.originFileName
        )
    }
}
