package app.repository

import app.model.Message2
import java.io.File
import java.net.URI
import kotlinx.coroutines.flow.Flow

interface FileStorage {
    /**
     * The result is a non-null String even when anyVal is null.
     */
    fun getUrlOfChannelPhoto(anyVal: String?): String
    fun getExtFilenameFromUrl(urlString: String): String?
    fun isDownloaded(message: Message2, absolutePath: String): Boolean
    /**
     * Takes only a ScopedLocation, while the stream methods take InternalLocation, except
     * inputStream, which accepts any StorageLocation.
     */
    fun file(name: String, rootVal: StorageLocation.ScopedLocation, iosRef: String?): Flow<*>
    fun openUriStream(
        context: URI,
        location: StorageLocation.InternalLocation,
        userId: String?
    ): Flow<*>
    fun copyFile(
        context: File,
        location: StorageLocation.InternalLocation,
        name: String?
    ): Flow<File>
    fun openFileStream(context: String, location: StorageLocation, name: String?): Flow<*>
    fun getRelativePath(file: File): String
    fun getFileName(path: String): String
    fun clearFiles(message: Message2)
    fun fetchFile(path: String): rv.w_2<java.io.File>
    fun saveFile(path: String): rv.w_2<*>
    fun removeFile(path: String): rv.w_2<Boolean>
    fun listFiles(): rv.w_2<*>

    /** The extension of the file name in [uri] (as getExtFilenameFromUrl reads it), "" when it has none. */
    fun getFileExtension(uri: String): String = getExtFilenameFromUrl(uri) ?: ""

    /** The MIME type of files with [extension] (null when unknown), which tells images and videos from other files. */
    fun getFilePath(extension: String): String? =
        android.webkit.MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
}
