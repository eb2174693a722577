/*
 * When an error arrives, deletes whichever of the two files currently exists; the exists checks
 * skip files that were never created.
 */
package app.chat2

import java.io.File

internal class DeleteFilesOnErrorAction(
    private val primaryFile: File,
    private val secondaryFile: File,
) : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        if (primaryFile.exists()) primaryFile.delete()
        if (secondaryFile.exists()) secondaryFile.delete()
    }
}
