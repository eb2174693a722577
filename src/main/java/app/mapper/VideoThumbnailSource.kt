/*
 * Emits a display size for a video from its frame at time 0, scaled so the shorter side is at most
 * maxSize while keeping the aspect ratio. With no frame it emits a fixed 132 dp square converted
 * to pixels.
 */
package app.mapper

import app.util.DimensionUtils
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import app.model.VideoSize
import id.co.velrotro.app.base.App
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.core.SingleOnSubscribe

class VideoThumbnailSource(
    private val uri: String,
    private val maxSize: Float
) : SingleOnSubscribe<VideoSize> {
    override fun subscribe(emitter: SingleEmitter<VideoSize>) {
        val retriever = MediaMetadataRetriever()
        // The finally block releases the retriever even when reading fails, and the exception
        // still leaves subscribe.
        val thumbnail: Bitmap? = try {
            // Throws if App.instance is null.
            retriever.setDataSource(App.instance!!, Uri.parse(uri))
            retriever.getFrameAtTime(0)
        } finally {
            retriever.release()
        }
        if (thumbnail == null) {
            emitter.onSuccess(VideoSize(
                DimensionUtils.dpToPx(App.instance!!, 132),
                DimensionUtils.dpToPx(App.instance!!, 132)))
        } else {
            val videoWidth = thumbnail.width
            val videoHeight = thumbnail.height
            // the larger of the two dimensions
            val largeDimension = maxOf(videoWidth, videoHeight)
            // the smaller of the two dimensions, which gets scaled down to max size
            val smallLength = if (videoWidth > videoHeight) {
                videoHeight.toFloat()
            } else {
                videoWidth.toFloat()
            }
                // Frames whose shorter side already fits are emitted at their own size.
                if (smallLength <= maxSize) {
                emitter.onSuccess(VideoSize(videoWidth, videoHeight))
            } else {
                // Figure out the scaling ratio
                val ratio = maxSize / smallLength
                // Calculate the new width and height
                val width = (largeDimension * ratio).toInt()
                // toInt truncates, e.g. 2000x1000 with maxSize 500 gives ratio 0.5, so the long
                // side becomes 1000 and the short side 500.
                val height = (ratio * smallLength).toInt()
                // The scaled values belong to the long and short sides, so they are swapped back
                // for portrait or square input, e.g. 1000x2000 becomes 500x1000.
                val finalWidth = if (largeDimension == videoWidth) width else height
                val finalHeight = if (largeDimension == videoWidth) height else width
                emitter.onSuccess(VideoSize(finalWidth, finalHeight))
            }
        }
    }
}
