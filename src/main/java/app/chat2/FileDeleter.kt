/*
 * Stores the given file in the file cache with a null second argument and returns the store
 * result.
 */
package app.chat2

import java.io.File

class FileDeleter(
    private val fileUseCase: FileUseCase
) : (File) -> Any {
    override fun invoke(it: File): Any {
        return fileUseCase.fileCache.store(it, null)
    }
}
