/*
 * Shares a non-empty file list for the given channel and message ids through shareDataUseCase,
 * then passes the result on with FileCountMapper built over the same files. An empty list throws
 * AllFilesNotSupportedException from invoke before share is called.
 */
package app.chat2

import id.co.velrotro.domain.model.exception.AllFilesNotSupportedException
import java.io.File

class FileListUploader(
    val uploader: UseCaseDependencies,
    val channelIds: List<Int>,
    val messageIds: List<Int>,
) : (List<File>) -> Any {
    override fun invoke(files: List<File>): Any {
        if (files.isEmpty()) throw AllFilesNotSupportedException()
        return rv.s_2(
            uploader.shareDataUseCase.share(
                channelIds,
                messageIds,
                files
            ),
            RxFunctionAdapter(
                3, FileCountMapper(files)
            )
        )
    }
}
