/*
 * Returns the first file; an empty list throws NoSuchElementException.
 */
package app.chat2

import java.io.File

object FirstFileOfList : Function1<List<File>, File> {
    override fun invoke(files: kotlin.collections.List<java.io.File>): java.io.File{
        return files.first()
    }
}
