/*
 * Wraps one file into a single-element list for list-based steps.
 */
package app.chat2

import java.io.File

object FileToListMapper : Function1<File, List<File>> {
    override fun invoke(file: File): List<File> {
        return listOf(file)
    }
}
