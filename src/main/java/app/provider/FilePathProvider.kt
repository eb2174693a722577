package app.provider

import app.repository.FileStorage

/**
 * Where the app keeps its files: [basePath] is the app's files folder, [cachePath] its cache
 * folder; [fileStorage] reads and writes them.
 */
class FilePathProvider(val basePath: String, val cachePath: String, val fileStorage: FileStorage) {

    /** The local file a remote [url] is downloaded to: its last path segment, kept apart per url. */
    fun downloadPath(url: String): String {
        val name = url.substringBefore('?').substringAfterLast('/')
        return "$basePath/download/${Integer.toHexString(url.hashCode())}_$name"
    }

    /** The temp folder of one [type] for one batch ([batchId]) of a channel or session. */
    fun tempFolder(ownerId: Int, batchId: Any, type: TempFolderType): String =
        "$basePath/temp/${type.symbol}/$ownerId/$batchId"
}
