/*
 * Returns the first file; an empty list throws NoSuchElementException.
 */
package app.chat2

import java.io.File

object FirstFileSelector : Function1<List<File>, File> {
    override fun invoke(files: List<File>): File {
        return files.first()
    }
}
