/*
 * Writes the given file to the transfer repository's cache with a null second argument and returns
 * that result.
 */
package app.chat2

import java.io.File

class FileExporter(
    private val exporter: ChatRepository
) : (File) -> Any {
    override fun invoke(file: File): Any {
        return exporter.transferRepository.writeCache(file, null)
    }
}
