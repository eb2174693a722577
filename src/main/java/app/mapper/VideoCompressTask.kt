package app.mapper

import android.webkit.MimeTypeMap
import app.model.VideoCompressConfig
import app.model.VideoSize
import java.io.File
import java.util.concurrent.Callable
import io.reactivex.subjects.PublishSubject

/**
 * Prepares a picked video for upload: writes it as [outputName] into the cache folder (extension
 * from [mediaType], mp4 when unknown) and reports the share of bytes written to [progressListener].
 * No video codec is on this build's class path, so the frames are kept as recorded: [videoSize]
 * and [compressConfig] are the targets a re-encoding would use.
 */
class VideoCompressTask(
    private val source: MediaFileSource,
    private val file: File,
    private val videoSize: VideoSize,
    private val outputName: String,
    private val compressConfig: VideoCompressConfig,
    private val progressListener: PublishSubject<Float>?,
    private val mediaType: String?,
) : Callable<File> {
    override fun call(): File {
        val extension = mediaType?.let { MimeTypeMap.getSingleton().getExtensionFromMimeType(it) } ?: "mp4"
        val output = File(source.filePathProvider.cachePath, "$outputName.$extension")
        val total = file.length().coerceAtLeast(1L)
        var written = 0L
        file.inputStream().use { input ->
            output.outputStream().use { out ->
                val buffer = ByteArray(64 * 1024)
                while (true) {
                    val read = input.read(buffer)
                    if (read < 0) break
                    out.write(buffer, 0, read)
                    written += read
                    progressListener?.onNext(written.toFloat() / total)
                }
            }
        }
        progressListener?.onComplete()
        return output
    }
}
