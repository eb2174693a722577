/*
 * Pairs the incoming string with the file's share display name, looked up by absolute path, to
 * make a FileItem.
 */
package app.chat2

import xt.FileSource
import java.io.File

class FileEntryMapper(
    private val owner: ShareUseCase,
    private val file: File
) : Function1<String, FileSource.FileItem> {
    override fun invoke(locale: String): FileSource.FileItem {
        // A null display name falls back to the literal "FileName".
        val name = owner.dataRepository.getShareFileDisplayName(file.absolutePath) ?: "FileName"
        return FileSource.FileItem(locale, name)
    }
}
