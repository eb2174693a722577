/*
 * Wraps either image or video metadata as one of two preview variants that share a single Int tag.
 */
package id.co.velrotro.app.page.preview.view

import app.chat.message.ImageMetadata
import app.chat.message.VideoMetadata
import preview.MediaType

/**
 * kind holds a MediaType ordinal, so Video and Image carry different values that follow the enum's
 * declaration order.
 */
sealed class PreviewItem(val kind: Int) {
    data class Video(val videoMetadata: VideoMetadata) : PreviewItem(MediaType.Video.ordinal)
    data class Image(val imageMetadata: ImageMetadata) : PreviewItem(MediaType.Image.ordinal)

    companion object {
        /** The forms PreviewItemMapper builds items with. */
        fun ImagePreview(metadata: ImageMetadata): PreviewItem = Image(metadata)
        fun VideoPreview(metadata: VideoMetadata): PreviewItem = Video(metadata)
    }
}
