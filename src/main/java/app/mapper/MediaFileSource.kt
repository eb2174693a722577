/*
 * Implements FileService on top of Android APIs. It resolves URIs to file paths, runs
 * VideoThumbnailSource for cropping and resizing, runs VideoCompressTask with optional progress
 * reporting, deletes files and reads media duration. Every method except getFileSize is set to
 * subscribe on the IO scheduler, and the callable-based ones do their work only when subscribed.
 * getFileSize runs synchronously on the calling thread.
 */
package app.mapper

import io.reactivex.schedulers.Schedulers
import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import app.repository.FileService
import app.preference.AppPreferences
import app.model.VideoCompressConfig
import app.model.VideoSize
import app.provider.FilePathProvider
import id.co.velrotro.app.base.App
import id.co.velrotro.app.data.remote.api.Api
import java.io.File
import java.util.concurrent.Callable
import io.reactivex.internal.operators.single.SingleFromCallable
import io.reactivex.subjects.PublishSubject

class MediaFileSource(
    private val context: Context,
    private val api: Api,
    localData: AppPreferences,
    val filePathProvider: FilePathProvider
) : FileService {

    /**
     * Utils.getPath runs inside the callable, so the URI is only resolved once a subscriber
     * attaches.
     */
    override fun fetchFileUrl(uri: String): rv.w_2<String?> {
        return SingleFromCallable(Callable {
            return@Callable Utils.getPath(context, Uri.parse(uri))
        }).subscribeOn(Schedulers.io())
    }

    override fun resizeImage(file: File, maxSize: Float): rv.w_2<VideoSize> {
        return cropImage(Uri.fromFile(file).toString(), maxSize)
    }

    override fun uploadMedia(
        file: File,
        videoSize: VideoSize,
        encUrl: String,
        compressConfig: VideoCompressConfig,
        progressListener: PublishSubject<Float>?,
        mediaType: String?
    ): rv.w_2<File> {
        // VideoCompressTask receives this source itself along with every argument. The lambda
        // passed next to it prints the stack trace of the Throwable it receives.
        return rv.g_2(
            SingleFromCallable(
                VideoCompressTask(
                    this,
                    file,
                    videoSize,
                    encUrl,
                    compressConfig,
                    progressListener,
                    mediaType
                )
            )
        ) { it.printStackTrace() }
            .subscribeOn(Schedulers.io())
    }

    override fun deleteFile(filePath: String): rv.w_2<Pair<Int?, Int?>> {
        return SingleFromCallable(Callable { FileUtils.deleteFile(filePath) }).subscribeOn(Schedulers.io())
    }

    override fun cropImage(filePath: String, maxSize: Float): rv.w_2<VideoSize> {
        // Creates an RxJava 3 Single from VideoThumbnailSource and converts it to a Flowable,
        // which is a Reactive Streams Publisher, so fromPublisher can accept it.
        return dv.w_2.fromPublisher(io.reactivex.rxjava3.core.Single.create(VideoThumbnailSource(filePath, maxSize)).toFlowable()).subscribeOn(Schedulers.io())
    }

    /**
     * Returns the duration MediaPlayer reports, in milliseconds. It returns 0 when
     * MediaPlayer.create returns null because the content cannot be opened. The player is released
     * right after the value is read. It uses App.instance instead of the injected context.
     */
    override fun getFileSize(filePath: String): Int {
        val mp = MediaPlayer.create(App.instance!!, Uri.parse(filePath))
        val duration = if (mp != null) {
            val d = mp.duration
            mp.release()
            d
        } else
            0
        return duration
    }
}
