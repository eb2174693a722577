/*
 * Returns the first file of the list; an empty list throws NoSuchElementException.
 */
package app.chat2

import java.io.File

object FirstFileSelector2 : (List<File>) -> File {
    override fun invoke(files: List<File>): File {
        return files.first()
    }
}
