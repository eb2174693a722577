package app.chat2

import app.file.FileSource
import java.io.File

class FileEntryMapper(
    private val owner: ShareUseCase,
    private val file: File
) : Function1<String, FileSource.Entry> {
    override fun invoke(locale: String): FileSource.Entry {
        // Uses the literal "FileName" when the repository returns null for this path.
        val name = owner.dataRepository.getLocale(file.absolutePath) ?: "FileName"
        return FileSource.Entry(locale, name)
    }
}
