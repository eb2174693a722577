package app.chat2

import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.net.Uri
import app.mapper.Utils
import app.model.ValidImageResult
import app.model.ValidResult
import app.model.ValidVideoResult
import app.model.VideoSize
import id.co.velrotro.app.base.App
import id.co.velrotro.domain.model.exception.InvalidImageSizeException
import id.co.velrotro.domain.model.exception.UnknownLifestyleMediaType
import id.co.velrotro.domain.model.exception.VideoDamagedException
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import media.MediaSource
import org.reactivestreams.Publisher
import java.io.File
import java.io.FileNotFoundException

/**
 * Checks one picked media file before it is sent: an image gives its pixel size, a video its
 * duration, size and bitrate (a video without a duration is damaged). The outcome is a Result, so
 * one bad file does not fail the others; unknown media fails with UnknownLifestyleMediaType.
 */
class MediaItemMapper(private val processor: MediaProcessor) :
    io.reactivex.functions.Function<MediaSource, Publisher<Result<ValidResult?>>> {
    override fun apply(source: MediaSource): Publisher<Result<ValidResult?>> =
        Single.fromCallable { runCatching { check(source) } }.subscribeOn(Schedulers.io()).toFlowable()

    private fun check(source: MediaSource): ValidResult? = when (source) {
        is MediaSource.Image -> {
            val file = localFile(source.uri)
            val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            BitmapFactory.decodeFile(file.path, bounds)
            if (bounds.outWidth <= 0 || bounds.outHeight <= 0) throw InvalidImageSizeException()
            ValidImageResult(bounds.outWidth, bounds.outHeight, file, null)
        }
        is MediaSource.Video -> {
            val file = localFile(source.uri)
            val retriever = MediaMetadataRetriever()
            try {
                retriever.setDataSource(file.path)
                fun read(key: Int) = retriever.extractMetadata(key)?.toIntOrNull()
                val duration = read(MediaMetadataRetriever.METADATA_KEY_DURATION) ?: throw VideoDamagedException()
                val size = VideoSize(read(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH) ?: 0, read(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT) ?: 0)
                ValidVideoResult(file, duration, size, read(MediaMetadataRetriever.METADATA_KEY_BITRATE), null)
            } catch (e: IllegalArgumentException) {
                throw VideoDamagedException()
            } finally {
                retriever.release()
            }
        }
        MediaSource.Unknown -> throw UnknownLifestyleMediaType()
    }

    /** A copy of the picked file in the cache: the send moves the checked file into its batch's folder, the original stays. */
    private fun localFile(uri: String): File =
        File(Utils.getPath(App.instance!!, Uri.parse(uri)) ?: throw FileNotFoundException(uri))
            .let { it.copyTo(File(App.instance!!.cacheDir, "picked/${java.util.UUID.randomUUID()}/${it.name}")) }
}
