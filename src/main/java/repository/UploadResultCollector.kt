package repository

import java.io.File

/** The files to share: those with content (an empty copy is a failed read). */
object UploadResultCollector : (List<File>) -> List<File> {
    override fun invoke(files: List<File>): List<File> = files.filter { it.length() > 0 }
}
