/*
 * Derives a file type from the URI's extension through fileRepository, then routes the URI to one
 * of three handlers. The image handler is used when c2_2.B is true for the type, the video handler
 * when c2_2.D is, and the file handler otherwise.
 */
package app.chat2

import com.google.android.gms.internal.measurement.c2_2
import java.io.File

class UriSourceRouter(
    val owner: UseCaseDependencies,
    val imageHandler: (String) -> dv.w_2<List<File>>,
    val videoHandler: (String) -> dv.w_2<List<File>>,
    val fileHandler: (String) -> dv.w_2<List<File>>,
) : (String) -> dv.w_2<List<File>> {
    override fun invoke(uriString: String): dv.w_2<List<File>> {
        val fileStorage = owner.fileRepository
        val fileType = fileStorage.getFilePath(fileStorage.getFileExtension(uriString))
        // The branches are checked in order, so a type for which both conditions hold goes to the
        // image handler.
        return when {
            c2_2.B(fileType) -> imageHandler(uriString)
            c2_2.D(fileType) -> videoHandler(uriString)
            else -> fileHandler(uriString)
        }
    }
}
