package app.dispatch2

import androidx.camera.core.ImageCaptureException
import androidx.camera.core.impl.ImageReaderProxy
import app.callback.ZeroShutterLagController
import app.log.Logger2
import async.AsyncCall
import capture.CaptureRequestHandler
import crash.CrashReporter
import diskcache.DiskCachePolicy
import events.ListenerQueue
import files.FileUtils
import id.co.velrotro.app.base.App
import id.co.velrotro.app.repository.StickerRepositoryImpl
import java.io.File
import logging.CameraLogger
import reactive.EmitterSource
import request.ImageRequestOptions

/**
 * index and payload mean different things in each of the three entry points.
 */
class StickerTabCallback(val index: Int, val payload: Any?) : ListenerQueue.Event, EmitterSource, ImageReaderProxy.OnImageAvailableListener {

    /**
     * Takes the arguments in the opposite order to the primary constructor.
     */
    constructor(payload: com.google.android.exoplayer2.q_2?, index: Int) : this(index, payload)

    override fun onImageAvailable(imageReader: ImageReaderProxy) {
        when (index) {
            0 -> {
                val payload = payload as ZeroShutterLagController
                run {
                    try {
                        val image = imageReader.acquireLatestImage()
                        if (image != null) {
                            payload.imageBuffer.enqueue(image)
                        }
                    } catch (e: IllegalStateException) {
                        // A failed acquire drops this frame and is only logged, leaving the buffer
                        // unchanged.
                        e.message
                        CameraLogger.log("ZslControlImpl")
                    }
                }
            }
            else -> {
                val payload = payload as CaptureRequestHandler
                run {
                    try {
                        val image = imageReader.acquireLatestImage()
                        if (image != null) {
                            payload.onImage(image)
                        } else {
                            // A null image is also reported as an error, so a missing frame is
                            // never silently skipped here.
                            payload.onError(ImageCaptureException("Failed to acquire latest image", null))
                        }
                    } catch (exc: IllegalStateException) {
                        payload.onError(ImageCaptureException("Failed to acquire latest image", exc))
                    }
                }
            }
        }
    }

    override fun subscribe(emitter: AsyncCall.Emitter<File>) {
        val tabIconUrl = payload as String
        val lock = StickerRepositoryImpl.Lock
        try {
            // index names the sticker folder. A null App.instance throws here and is reported
            // through onError.
            val parentStickerDirectory = File("${App.instance!!.filesDir}/stickers/$index")
            val f = File(parentStickerDirectory, "tab.png")
            // The old icon is removed first, so a failed download leaves no tab.png behind.
            if (f.exists()) f.delete()
            if (f.parentFile != null && f.parentFile?.exists() == false) {
                f.parentFile?.mkdirs()
            }
            val target = com.bumptech.glide.c_2.b(App.instance!!).f(App.instance!!).n().V(tabIconUrl)
                .K_2(ImageRequestOptions().cachePolicy(DiskCachePolicy.DATA))
                .Y(Int.MIN_VALUE, Int.MIN_VALUE)
            val file = target.get() as File
            FileUtils.copy(file, f)
            // Only the copy in the sticker folder is kept.
            file.delete()
            emitter.onSuccess(f)
        } catch (e: Exception) {
            Logger2.forest.d("fetchStickerTabFile Failed : tabIconUrl = $tabIconUrl")
            CrashReporter.getInstance().record(Exception("FetchStickerTabFile Failed : tabIconUrl = $tabIconUrl"))
            emitter.onError(e)
        }
    }

    /**
     * The parameter shadows the property; this.payload holds the media item passed to Z.
     */
    override fun invoke(payload: Any?) {
        val mediaItem = this.payload as com.google.android.exoplayer2.q_2?
        (payload as com.google.android.exoplayer2.w_2.c_2).Z(mediaItem, index)
    }
}
