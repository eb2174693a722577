/*
 * Wraps a path in a one-element file list when it exists, otherwise returns an empty list.
 */
package app.mapper

import java.io.File

object ExistingFileMapper : (String) -> List<File> {
    override fun invoke(path: String): List<File> {
        val file = File(path)
        return if (file.exists()) listOf(file) else emptyList()
    }
}
