package repository

import app.chat2.UseCaseDependencies
import app.provider.TempFolderType
import java.io.File

/**
 * The local file that shared content named [String] is kept in until the share uploads it: the
 * origin temp folder of this share batch.
 */
class ShareFileUploader(val repository: UseCaseDependencies) : (String) -> File {
    private val batchId = System.currentTimeMillis()

    override fun invoke(name: String): File =
        File(repository.filePathProvider.tempFolder(0, batchId, TempFolderType.ORIGIN), File(name).name)
}
