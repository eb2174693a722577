package app.mapper

import android.content.Context
import android.net.Uri
import android.webkit.MimeTypeMap
import app.callback.ActionRouter
import app.model.Message2
import app.repository.FileStorage
import app.repository.StorageLocation
import java.io.File
import java.net.URI
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import org.koin.core.component.KoinComponent
import kotlinx.coroutines.flow.Flow

/**
 * The app's FileStorage: files live in the app's files folder (the scoped locations pick the
 * files, cache or external files folder); a message's downloads sit in download/CHANNEL/MESSAGE.
 */
class FileRepositoryImpl(val context: Context) : FileStorage, KoinComponent {

    private fun directoryOf(location: StorageLocation): File = when (location) {
        is StorageLocation.InternalLocation -> File(location.path)
        StorageLocation.ScopedLocation.PrivateLocation -> context.filesDir
        StorageLocation.ScopedLocation.SharedLocation -> context.cacheDir
        StorageLocation.ScopedLocation.ExternalLocation -> context.getExternalFilesDir(null) ?: context.filesDir
    }

    private fun messageDir(message: Message2) = File(context.filesDir, "download/${message.channelId}/${message.clientMessageId}")

    /** Writes what [source] yields to [target] (its folder made first) and hands the file back. */
    private fun write(target: File, source: () -> java.io.InputStream?): File {
        target.parentFile?.mkdirs()
        val input = source() ?: throw java.io.FileNotFoundException(target.path)
        input.use { stream -> target.outputStream().use { stream.copyTo(it) } }
        return target
    }

    override fun getUrlOfChannelPhoto(anyVal: String?): String =
        File(context.filesDir, "channel_photo/${anyVal.orEmpty()}.jpg").absolutePath

    override fun getExtFilenameFromUrl(urlString: String): String? =
        MimeTypeMap.getFileExtensionFromUrl(urlString).takeIf { it.isNotEmpty() }

    override fun isDownloaded(message: Message2, absolutePath: String): Boolean =
        File(messageDir(message), absolutePath).isFile || File(absolutePath).run { isAbsolute && isFile }

    override fun file(name: String, rootVal: StorageLocation.ScopedLocation, iosRef: String?): Flow<*> =
        flow { emit(File(directoryOf(rootVal), iosRef ?: name)) }

    /** Downloads [context] (a URL) into the location's folder, under [userId] or the URL's name. */
    override fun openUriStream(context: URI, location: StorageLocation.InternalLocation, userId: String?): Flow<*> =
        flow {
            val name = userId ?: getFileName(context.toString())
            emit(write(File(directoryOf(location), name)) { context.toURL().openStream() })
        }.flowOn(Dispatchers.IO)

    override fun copyFile(context: File, location: StorageLocation.InternalLocation, name: String?): Flow<File> =
        flow { emit(write(File(directoryOf(location), name ?: context.name)) { context.inputStream() }) }.flowOn(Dispatchers.IO)

    /** Fetches [context] (a URL, content URI or file path) into the location's folder. */
    override fun openFileStream(context: String, location: StorageLocation, name: String?): Flow<*> =
        flow {
            val target = File(directoryOf(location), name ?: getFileName(context))
            val uri = Uri.parse(context)
            emit(write(target) {
                when (uri.scheme) {
                    "http", "https" -> java.net.URL(context).openStream()
                    "content" -> this@FileRepositoryImpl.context.contentResolver.openInputStream(uri)
                    else -> File(uri.path ?: context).inputStream()
                }
            })
        }.flowOn(Dispatchers.IO)

    override fun getRelativePath(file: File): String = file.relativeTo(context.filesDir).path

    override fun getFileName(path: String): String = Uri.parse(path).lastPathSegment ?: path.substringAfterLast('/')

    override fun clearFiles(message: Message2) {
        messageDir(message).deleteRecursively()
    }

    /** Loads the image at [path] through Glide's cache into a temp file. */
    override fun fetchFile(path: String): rv.w_2<File> = io.reactivex.Single.create(ActionRouter(this, 0, path))
        .subscribeOn(io.reactivex.schedulers.Schedulers.io()) // Glide's get() blocks: off the caller's (main) thread

    /** Downloads [path] (a URL) into the app's download folder. */
    override fun saveFile(path: String): rv.w_2<*> = rv.w_2.fromCallable {
        write(File(context.filesDir, "download/" + getFileName(path))) { java.net.URL(path).openStream() }
    }

    override fun removeFile(path: String): rv.w_2<Boolean> = rv.w_2.fromCallable { File(path).delete() }

    override fun listFiles(): rv.w_2<*> = rv.w_2.fromCallable { context.filesDir.listFiles()?.toList().orEmpty() }
}
