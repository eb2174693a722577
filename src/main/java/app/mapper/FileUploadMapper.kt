/*
 * Uploads the file whose position matches the indexed value's index, together with its string
 * value, and tags the result with that index through FileIndexAction as an Observable. An index
 * outside the files list throws, and every upload reports to the same progress subject.
 */
package app.mapper

import app.chat2.FileUploader
import io.reactivex.subjects.PublishSubject as ProgressSubject
import java.io.File

class FileUploadMapper(
    private val uploader: FileUploader,
    private val files: List<File>,
    private val progress: ProgressSubject<Long>
) : (IndexedValue<String>) -> Any {
    override fun invoke(p1: IndexedValue<String>): Any {
        return uploader.upload(files[p1.index], p1.value, true, progress).map(FileIndexAction(p1.index)).toObservable()
    }
}
