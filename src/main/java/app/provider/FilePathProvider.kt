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

    /** The app's files folder, under which temp copies of downloads are kept. */
    val path get() = basePath

    /** Resolves the folder of one message's files of a type: its channel's, under the message's client id. */
    inner class PathBuilder {
        fun resolve(message: app.model.Message, type: TempFolderType): String =
            tempFolder(message.channelId, message.clientMessageId, type)

        /** The folder of one message's files of a type (resolve). */
        fun build(message: app.model.Message, type: TempFolderType): String = resolve(message, type)

        /** The folder of the files of a type of message [clientMessageId] of channel [channelId]. */
        fun build(channelId: Int, clientMessageId: String, type: TempFolderType): String =
            tempFolder(channelId, clientMessageId, type)
    }
}
